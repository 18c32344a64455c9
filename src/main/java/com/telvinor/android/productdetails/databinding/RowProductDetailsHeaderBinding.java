/*
 * Holds typed references to a product details header row, with its title and subtitle texts. bind
 * looks up the subtitle and then the title below the given root, and builds the binding only if
 * both exist. inflate creates the row and hands its root to bind.
 */
package com.telvinor.android.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvinor.android.productdetails.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

/**
 * Typed references to the views of row_product_details_header: a side dish's name and its rule.
 */
public final class RowProductDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayTextView productDetailsHeaderSubtitle;

  @NonNull
  public final TakeawayTextView productDetailsHeaderTitle;

  private RowProductDetailsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TakeawayTextView productDetailsHeaderSubtitle, @NonNull TakeawayTextView productDetailsHeaderTitle) {
    this.rootView = rootView;
    this.productDetailsHeaderSubtitle = productDetailsHeaderSubtitle;
    this.productDetailsHeaderTitle = productDetailsHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters without the view being attached; the view is added only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_product_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block while id still holds that view's id.
    missingId: {
      id = R.id.productDetailsHeaderSubtitle;
      TakeawayTextView productDetailsHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.productDetailsHeaderTitle;
      TakeawayTextView productDetailsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsHeaderTitle == null) {
        break missingId;
      }

      // Reached with both views found; the root has to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new RowProductDetailsHeaderBinding((LinearLayout) rootView, productDetailsHeaderSubtitle, productDetailsHeaderTitle);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
