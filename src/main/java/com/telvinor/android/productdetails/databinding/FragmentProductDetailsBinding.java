/*
 * Holds typed references to the product details screen's views: the item list, toolbar, footer,
 * quantity selector and add button. inflate creates the layout from its resource and passes the
 * root to bind. bind fetches each required view in a fixed order and returns a binding only when
 * all five exist. Otherwise it throws with the name of the first missing id.
 */
package com.telvinor.android.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvinor.android.productdetails.R;
import com.telvinor.android.ui.widget.QuantitySelector;

/**
 * Typed references to the views of fragment_product_details: the list, its toolbar and the footer with the quantity and the add button.
 */
public final class FragmentProductDetailsBinding implements ViewBinding {
  /**
   * The layout's root, kept only to be returned from getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button productDetailsAddToBasketButton;

  @NonNull
  public final LinearLayout productDetailsFooter;

  @NonNull
  public final RecyclerView productDetailsListItems;

  @NonNull
  public final QuantitySelector productDetailsQuantitySelector;

  @NonNull
  public final Toolbar productDetailsToolbar;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private FragmentProductDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button productDetailsAddToBasketButton, @NonNull LinearLayout productDetailsFooter, @NonNull RecyclerView productDetailsListItems, @NonNull QuantitySelector productDetailsQuantitySelector, @NonNull Toolbar productDetailsToolbar) {
    this.rootView = rootView;
    this.productDetailsAddToBasketButton = productDetailsAddToBasketButton;
    this.productDetailsFooter = productDetailsFooter;
    this.productDetailsListItems = productDetailsListItems;
    this.productDetailsQuantitySelector = productDetailsQuantitySelector;
    this.productDetailsToolbar = productDetailsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout parameters from parent
    // without adding it; adding happens below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.productDetailsAddToBasketButton;
      // findChildViewById searches below the root, not the root itself.
      Button productDetailsAddToBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAddToBasketButton == null) {
        break missingId;
      }

      id = R.id.productDetailsFooter;
      LinearLayout productDetailsFooter = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsFooter == null) {
        break missingId;
      }

      id = R.id.productDetailsListItems;
      RecyclerView productDetailsListItems = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsListItems == null) {
        break missingId;
      }

      id = R.id.productDetailsQuantitySelector;
      QuantitySelector productDetailsQuantitySelector = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsQuantitySelector == null) {
        break missingId;
      }

      id = R.id.productDetailsToolbar;
      Toolbar productDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentProductDetailsBinding((ConstraintLayout) rootView, productDetailsAddToBasketButton, productDetailsFooter, productDetailsListItems, productDetailsQuantitySelector, productDetailsToolbar);
    }
    // Reached only when a lookup breaks out; getResourceName turns the id into its resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
