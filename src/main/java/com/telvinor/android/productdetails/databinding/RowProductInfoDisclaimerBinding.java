/*
 * Binds the product info disclaimer row: a description text and a divider view under a
 * LinearLayoutCompat root. Inflating and binding an existing view both finish in bind. bind
 * resolves the two children by id and, if either is absent, fails with the missing view's name.
 */
package com.telvinor.android.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.productdetails.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class RowProductInfoDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TakeawayTextView description;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider2;

  private RowProductInfoDisclaimerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TakeawayTextView description, @NonNull View divider2) {
    this.rootView = rootView;
    this.description = description;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductInfoDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductInfoDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below. When attachToParent is true, the parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.row_product_info_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductInfoDisclaimerBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // The description is looked up before the divider, so when both are missing the error names
    // the description.
    missingId: {
      id = R.id.description;
      TakeawayTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both children are found. Any other root
      // type throws ClassCastException here.
      return new RowProductInfoDisclaimerBinding((LinearLayoutCompat) rootView, description,
          divider2);
    }
    // id still holds the id of the lookup that returned null, so the message names exactly that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
