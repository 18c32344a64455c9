/*
 * Wraps the layout preference_edittext_view, holding its root LinearLayout and three child views
 * looked up by id, so callers use typed fields instead of repeated findViewById calls. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so every
 * instance has all three views present. bind can also be called directly on a view that was
 * inflated elsewhere, as long as its root is a LinearLayout.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayEditText;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class PreferenceEdittextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayEditText editText;

  @NonNull
  public final TakeawayTextView editTextDescription;

  @NonNull
  public final TakeawayTextView editTextTitleView;

  private PreferenceEdittextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayEditText editText, @NonNull TakeawayTextView editTextDescription,
      @NonNull TakeawayTextView editTextTitleView) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextDescription = editTextDescription;
    this.editTextTitleView = editTextTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceEdittextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceEdittextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // the view detached. Attaching happens just below and only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.preference_edittext_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceEdittextViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id always holds the last id looked up, so after a break it names the view that was missing.
    // For example, if only editTextDescription is absent, the message ends in
    // id/editTextDescription.
    missingId: {
      id = R.id.editText;
      TakeawayEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextDescription;
      TakeawayTextView editTextDescription = rootView.findViewById(id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextTitleView;
      TakeawayTextView editTextTitleView = rootView.findViewById(id);
      if (editTextTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new PreferenceEdittextViewBinding((LinearLayout) rootView, editText,
          editTextDescription, editTextTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
