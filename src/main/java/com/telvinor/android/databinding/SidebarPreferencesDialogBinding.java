/*
 * Binds the views of the sidebar_preferences_dialog layout to typed fields: a ScrollView root
 * holding four TakeawayTextViews, a SwitchCompat, a TakeawayEditText and a TakeawayButton. Both
 * inflate overloads end in bind, which looks up every child by id once and passes the results to
 * the private constructor, so callers hold direct references instead of repeating lookups. A
 * binding is built only when all seven children are found; otherwise bind throws first, so every
 * public field is non-null for the binding's whole life.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class SidebarPreferencesDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TakeawayButton personalInformationConfirmationButton;

  @NonNull
  public final TakeawayEditText personalInformationEmailInput;

  @NonNull
  public final TakeawayTextView personalInformationSubtitle;

  @NonNull
  public final SwitchCompat personalInformationSwitch;

  @NonNull
  public final TakeawayTextView personalInformationSwitchSubtitle;

  @NonNull
  public final TakeawayTextView personalInformationSwitchTitle;

  @NonNull
  public final TakeawayTextView personalInformationTitle;

  /**
   * Private so that instances only come from bind, which has already checked each argument for
   * null.
   */
  private SidebarPreferencesDialogBinding(@NonNull ScrollView rootView,
      @NonNull TakeawayButton personalInformationConfirmationButton,
      @NonNull TakeawayEditText personalInformationEmailInput,
      @NonNull TakeawayTextView personalInformationSubtitle,
      @NonNull SwitchCompat personalInformationSwitch,
      @NonNull TakeawayTextView personalInformationSwitchSubtitle,
      @NonNull TakeawayTextView personalInformationSwitchTitle,
      @NonNull TakeawayTextView personalInformationTitle) {
    this.rootView = rootView;
    this.personalInformationConfirmationButton = personalInformationConfirmationButton;
    this.personalInformationEmailInput = personalInformationEmailInput;
    this.personalInformationSubtitle = personalInformationSubtitle;
    this.personalInformationSwitch = personalInformationSwitch;
    this.personalInformationSwitchSubtitle = personalInformationSwitchSubtitle;
    this.personalInformationSwitchTitle = personalInformationSwitchTitle;
    this.personalInformationTitle = personalInformationTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SidebarPreferencesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root; the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidebarPreferencesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate with true would return
    // the parent rather than the layout root, and bind needs the layout root; passing parent still
    // lets its layout params be applied to root.
    View root = inflater.inflate(R.layout.sidebar_preferences_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SidebarPreferencesDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // The labeled block lets each failed lookup skip the constructor call while id still holds the
    // id that was just tried.
    missingId: {
      id = R.id.personalInformationConfirmationButton;
      TakeawayButton personalInformationConfirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationConfirmationButton == null) {
        break missingId;
      }

      id = R.id.personalInformationEmailInput;
      TakeawayEditText personalInformationEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationEmailInput == null) {
        break missingId;
      }

      id = R.id.personalInformationSubtitle;
      TakeawayTextView personalInformationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationSubtitle == null) {
        break missingId;
      }

      id = R.id.personalInformationSwitch;
      SwitchCompat personalInformationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationSwitch == null) {
        break missingId;
      }

      id = R.id.personalInformationSwitchSubtitle;
      TakeawayTextView personalInformationSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.personalInformationSwitchTitle;
      TakeawayTextView personalInformationSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationSwitchTitle == null) {
        break missingId;
      }

      id = R.id.personalInformationTitle;
      TakeawayTextView personalInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; any other root type fails here
      // with ClassCastException.
      return new SidebarPreferencesDialogBinding((ScrollView) rootView,
          personalInformationConfirmationButton, personalInformationEmailInput,
          personalInformationSubtitle, personalInformationSwitch,
          personalInformationSwitchSubtitle, personalInformationSwitchTitle,
          personalInformationTitle);
    }
    // Reached only through a break: for example, if personalInformationSwitch is absent, id is
    // R.id.personalInformationSwitch and the message ends with its full name in
    // package:id/personalInformationSwitch form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
