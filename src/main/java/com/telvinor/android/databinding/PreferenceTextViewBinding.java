/*
 * Wraps the layout preference_text_view, a root LinearLayout holding two text views, bound as
 * textView and textDescription. Callers reach it through either inflate overload or through bind
 * on an existing view. Both paths end in bind, which throws rather than return a binding with a
 * missing view.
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
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class PreferenceTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayTextView textDescription;

  @NonNull
  public final TakeawayTextView textView;

  private PreferenceTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayTextView textDescription, @NonNull TakeawayTextView textView) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static PreferenceTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.preference_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceTextViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups go textDescription then textView, so when both are missing the message names
    // textDescription.
    missingId: {
      id = R.id.textDescription;
      TakeawayTextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textView;
      TakeawayTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new PreferenceTextViewBinding((LinearLayout) rootView, textDescription, textView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
