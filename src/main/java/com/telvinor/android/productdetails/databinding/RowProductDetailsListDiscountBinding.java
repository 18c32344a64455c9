/*
 * Holds a typed reference to the discount row of the product details list, whose single required
 * view is productDetailsDiscountText. inflate creates the row and passes its root to bind. bind
 * returns the binding, or throws if that view is absent.
 */
package com.telvinor.android.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvinor.android.productdetails.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

/**
 * Typed references to the views of row_product_details_list_discount.
 */
public final class RowProductDetailsListDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TakeawayTextView productDetailsDiscountText;

  private RowProductDetailsListDiscountBinding(@NonNull FrameLayout rootView, @NonNull TakeawayTextView productDetailsDiscountText) {
    this.rootView = rootView;
    this.productDetailsDiscountText = productDetailsDiscountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductDetailsListDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters without the row being attached; the row is added only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_product_details_list_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductDetailsListDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.productDetailsDiscountText;
      // Only views below the root are searched, so a root carrying this id does not count.
      TakeawayTextView productDetailsDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsDiscountText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RowProductDetailsListDiscountBinding((FrameLayout) rootView, productDetailsDiscountText);
    }
    // Names the missing id in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
