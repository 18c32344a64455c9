/*
 * Wraps the layout row_basket_restricted_time_item_warning: a root FrameLayout holding a text
 * view, basketTimeRestrictedItemText, and an image view, xfmIcon. Both inflate overloads funnel
 * into bind, and bind is the only way to reach the private constructor, so both fields are always
 * non-null on a built instance. A missing view stops construction with an exception that names the
 * view's resource.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class RowBasketRestrictedTimeItemWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TakeawayTextView basketTimeRestrictedItemText;

  @NonNull
  public final AppCompatImageView xfmIcon;

  private RowBasketRestrictedTimeItemWarningBinding(@NonNull FrameLayout rootView,
      @NonNull TakeawayTextView basketTimeRestrictedItemText,
      @NonNull AppCompatImageView xfmIcon) {
    this.rootView = rootView;
    this.basketTimeRestrictedItemText = basketTimeRestrictedItemText;
    this.xfmIcon = xfmIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout root is kept private and exposed only through this getter, with the child
    // views as public fields.
    return rootView;
  }

  @NonNull
  public static RowBasketRestrictedTimeItemWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBasketRestrictedTimeItemWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params for that parent without
    // adding the row; the check below adds it only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_basket_restricted_time_item_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBasketRestrictedTimeItemWarningBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The text view is looked up before xfmIcon, so a layout missing both reports
    // id/basketTimeRestrictedItemText, the value id held when the block was left.
    missingId: {
      id = R.id.basketTimeRestrictedItemText;
      TakeawayTextView basketTimeRestrictedItemText = rootView.findViewById(id);
      if (basketTimeRestrictedItemText == null) {
        break missingId;
      }

      id = R.id.xfmIcon;
      AppCompatImageView xfmIcon = rootView.findViewById(id);
      if (xfmIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new RowBasketRestrictedTimeItemWarningBinding((FrameLayout) rootView,
          basketTimeRestrictedItemText, xfmIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
