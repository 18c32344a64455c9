/*
 * Wraps the layout preference_switch_view: a root LinearLayout with a title, a description, a
 * Switch and a ProgressBar, each found by id once and kept in a final field. The inflate overloads
 * inflate the layout and hand the root to bind. bind is the only caller of the private
 * constructor, so a built instance never has a null view field.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class PreferenceSwitchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayTextView switchDescription;

  @NonNull
  public final ProgressBar switchProgress;

  @NonNull
  public final TakeawayTextView switchTitle;

  @NonNull
  public final Switch switchView;

  private PreferenceSwitchViewBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayTextView switchDescription, @NonNull ProgressBar switchProgress,
      @NonNull TakeawayTextView switchTitle, @NonNull Switch switchView) {
    this.rootView = rootView;
    this.switchDescription = switchDescription;
    this.switchProgress = switchProgress;
    this.switchTitle = switchTitle;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attachment is a separate step below.
    // That step calls addView on parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.preference_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSwitchViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The four lookups run in this order and stop at the first null. If switchProgress and
    // switchView are both missing, only switchProgress is reported, because id still holds its
    // value when the block is left.
    missingId: {
      id = R.id.switchDescription;
      TakeawayTextView switchDescription = rootView.findViewById(id);
      if (switchDescription == null) {
        break missingId;
      }

      id = R.id.switchProgress;
      ProgressBar switchProgress = rootView.findViewById(id);
      if (switchProgress == null) {
        break missingId;
      }

      id = R.id.switchTitle;
      TakeawayTextView switchTitle = rootView.findViewById(id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is thrown
      // instead of the missing-view exception.
      return new PreferenceSwitchViewBinding((LinearLayout) rootView, switchDescription,
          switchProgress, switchTitle, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
