/*
 * Builds a typed holder for the product details list header row, which has an image, a title, a
 * description, a price and an age restriction text. Callers either inflate the row layout through
 * one of the two inflate overloads or hand an existing view to bind. Both routes end in bind,
 * which looks up each of the five children by id and creates the holder only after all of them are
 * found. The holder keeps the row root and the five child views in final fields, so each lookup
 * happens once per row instead of on every use.
 */
package com.telvinor.android.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telvinor.android.productdetails.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class RowProductDetailsListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayTextView productDetailsAgeRestriction;

  @NonNull
  public final TakeawayTextView productDetailsDescription;

  @NonNull
  public final ShapeableImageView productDetailsImage;

  @NonNull
  public final TakeawayTextView productDetailsPrice;

  @NonNull
  public final TakeawayTextView productDetailsTitle;

  /**
   * Private, so a holder can only come from bind, which has already found every argument in the
   * layout before calling this.
   */
  private RowProductDetailsListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayTextView productDetailsAgeRestriction,
      @NonNull TakeawayTextView productDetailsDescription,
      @NonNull ShapeableImageView productDetailsImage, @NonNull TakeawayTextView productDetailsPrice,
      @NonNull TakeawayTextView productDetailsTitle) {
    this.rootView = rootView;
    this.productDetailsAgeRestriction = productDetailsAgeRestriction;
    this.productDetailsDescription = productDetailsDescription;
    this.productDetailsImage = productDetailsImage;
    this.productDetailsPrice = productDetailsPrice;
    this.productDetailsTitle = productDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached row; the caller decides later where to add getRoot().
   */
  @NonNull
  public static RowProductDetailsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductDetailsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so that adding happens in one explicit
    // step below. The parent is still given so the root gets layout parameters that fit it.
    View root = inflater.inflate(R.layout.row_product_details_list_header, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child. The root itself must be a
   * ConstraintLayout for the cast below to succeed.
   */
  @NonNull
  public static RowProductDetailsListHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Children are checked in a fixed order: age restriction, description, image, price, title. id
    // always holds the id of the latest lookup, so after a break it names the one that failed. For
    // example, if the first two are found but the image is not, id is R.id.productDetailsImage and
    // the message reports that name.
    missingId: {
      id = R.id.productDetailsAgeRestriction;
      TakeawayTextView productDetailsAgeRestriction = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAgeRestriction == null) {
        break missingId;
      }

      id = R.id.productDetailsDescription;
      TakeawayTextView productDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsDescription == null) {
        break missingId;
      }

      id = R.id.productDetailsImage;
      ShapeableImageView productDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsImage == null) {
        break missingId;
      }

      id = R.id.productDetailsPrice;
      TakeawayTextView productDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsPrice == null) {
        break missingId;
      }

      id = R.id.productDetailsTitle;
      TakeawayTextView productDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views. A root of another type throws
      // ClassCastException at this cast.
      return new RowProductDetailsListHeaderBinding((ConstraintLayout) rootView,
          productDetailsAgeRestriction, productDetailsDescription, productDetailsImage,
          productDetailsPrice, productDetailsTitle);
    }
    // getResourceName yields the full resource name, made of package, type and entry, and that is
    // what the message quotes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
