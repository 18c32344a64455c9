/*
 * Binds the grocery product item layout to typed fields, so callers can reach each child view
 * without repeated lookups. inflate builds the view hierarchy and then delegates to bind. bind
 * looks up every required child by id and either returns a binding holding all of them or throws
 * an error naming the first id it could not find. The root view is a ConstraintLayout and is
 * exposed both through getRoot and through the constraintLayout field.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

/**
 * Bindings are created only by bind, because the constructor is private, so every field is
 * non-null once a binding exists.
 */
public final class GroceryProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addProductButton;

  /**
   * This is the same object as the root view: bind does not search for it but casts the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TakeawayTextView groceryProductCount;

  @NonNull
  public final AppCompatImageView groceryProductCountDecrease;

  @NonNull
  public final AppCompatImageView groceryProductCountIncrease;

  @NonNull
  public final LinearLayout groceryProductQuantitySelector;

  @NonNull
  public final TakeawayTextView pricePerQuantity;

  @NonNull
  public final TakeawayTextView productAgeRestriction;

  @NonNull
  public final TakeawayTextView productDiscount;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TakeawayTextView productName;

  @NonNull
  public final TakeawayTextView productPrice;

  /**
   * Only stores references; bind has already checked that each one exists.
   */
  private GroceryProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addProductButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull TakeawayTextView groceryProductCount,
      @NonNull AppCompatImageView groceryProductCountDecrease,
      @NonNull AppCompatImageView groceryProductCountIncrease,
      @NonNull LinearLayout groceryProductQuantitySelector,
      @NonNull TakeawayTextView pricePerQuantity, @NonNull TakeawayTextView productAgeRestriction,
      @NonNull TakeawayTextView productDiscount, @NonNull AppCompatImageView productImage,
      @NonNull TakeawayTextView productName, @NonNull TakeawayTextView productPrice) {
    this.rootView = rootView;
    this.addProductButton = addProductButton;
    this.constraintLayout = constraintLayout;
    this.groceryProductCount = groceryProductCount;
    this.groceryProductCountDecrease = groceryProductCountDecrease;
    this.groceryProductCountIncrease = groceryProductCountIncrease;
    this.groceryProductQuantitySelector = groceryProductQuantitySelector;
    this.pricePerQuantity = pricePerQuantity;
    this.productAgeRestriction = productAgeRestriction;
    this.productDiscount = productDiscount;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so the root's layout parameters are not resolved
   * against any container, and the view is not attached anywhere.
   */
  @NonNull
  public static GroceryProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroceryProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here, even when attachToParent is true. Passing parent
    // still lets the root's layout parameters be generated from it. Attaching is done by hand
    // below so that root stays the inflated view, since inflate returns the parent instead when it
    // attaches.
    View root = inflater.inflate(R.layout.grocery_product_item, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroceryProductItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so when a break leaves this labeled block, id still holds the
    // id of the view that was not found.
    missingId: {
      id = R.id.addProductButton;
      AppCompatImageView addProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addProductButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the layout's root is not a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.groceryProductCount;
      TakeawayTextView groceryProductCount = ViewBindings.findChildViewById(rootView, id);
      if (groceryProductCount == null) {
        break missingId;
      }

      id = R.id.groceryProductCountDecrease;
      AppCompatImageView groceryProductCountDecrease = ViewBindings.findChildViewById(rootView, id);
      if (groceryProductCountDecrease == null) {
        break missingId;
      }

      id = R.id.groceryProductCountIncrease;
      AppCompatImageView groceryProductCountIncrease = ViewBindings.findChildViewById(rootView, id);
      if (groceryProductCountIncrease == null) {
        break missingId;
      }

      id = R.id.groceryProductQuantitySelector;
      LinearLayout groceryProductQuantitySelector = ViewBindings.findChildViewById(rootView, id);
      if (groceryProductQuantitySelector == null) {
        break missingId;
      }

      id = R.id.pricePerQuantity;
      TakeawayTextView pricePerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (pricePerQuantity == null) {
        break missingId;
      }

      id = R.id.productAgeRestriction;
      TakeawayTextView productAgeRestriction = ViewBindings.findChildViewById(rootView, id);
      if (productAgeRestriction == null) {
        break missingId;
      }

      id = R.id.productDiscount;
      TakeawayTextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.productImage;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TakeawayTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, the block returns and the throw below is never reached.
      id = R.id.productPrice;
      TakeawayTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // Casting the root again yields the same object as constraintLayout, so getRoot and that
      // field refer to one view.
      return new GroceryProductItemBinding((ConstraintLayout) rootView, addProductButton,
          constraintLayout, groceryProductCount, groceryProductCountDecrease,
          groceryProductCountIncrease, groceryProductQuantitySelector, pricePerQuantity,
          productAgeRestriction, productDiscount, productImage, productName, productPrice);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if productDiscount is absent but every earlier view is present, id holds
    // R.id.productDiscount and the message ends with that view's resource name. The later views
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
