/*
 * Holds typed references to one addition row of the product details list: its checkbox and its
 * info, price and warning texts. inflate builds the row from its layout and hands the root to
 * bind. bind looks the four views up in order, then either returns a binding or throws, naming the
 * first id it could not find.
 */
package com.telvinor.android.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvinor.android.productdetails.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

/**
 * Typed references to the views of row_product_details_addition.
 */
public final class RowProductDetailsAdditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox productDetailsAdditionCheck;

  @NonNull
  public final TakeawayTextView productDetailsAdditionInfo;

  @NonNull
  public final TakeawayTextView productDetailsAdditionPrice;

  @NonNull
  public final TakeawayTextView productDetailsAdditionWarning;

  /**
   * Private, so every binding has passed bind's checks and none of its fields is null.
   */
  private RowProductDetailsAdditionBinding(@NonNull LinearLayout rootView, @NonNull CheckBox productDetailsAdditionCheck, @NonNull TakeawayTextView productDetailsAdditionInfo, @NonNull TakeawayTextView productDetailsAdditionPrice, @NonNull TakeawayTextView productDetailsAdditionWarning) {
    this.rootView = rootView;
    this.productDetailsAdditionCheck = productDetailsAdditionCheck;
    this.productDetailsAdditionInfo = productDetailsAdditionInfo;
    this.productDetailsAdditionPrice = productDetailsAdditionPrice;
    this.productDetailsAdditionWarning = productDetailsAdditionWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductDetailsAdditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout parameters; the row is
    // added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_product_details_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductDetailsAdditionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the error below reports exactly the view that is
    // missing.
    int id;
    missingId: {
      id = R.id.productDetailsAdditionCheck;
      // Only views below the root are searched; the root itself never matches.
      CheckBox productDetailsAdditionCheck = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAdditionCheck == null) {
        break missingId;
      }

      id = R.id.productDetailsAdditionInfo;
      TakeawayTextView productDetailsAdditionInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAdditionInfo == null) {
        break missingId;
      }

      id = R.id.productDetailsAdditionPrice;
      TakeawayTextView productDetailsAdditionPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAdditionPrice == null) {
        break missingId;
      }

      id = R.id.productDetailsAdditionWarning;
      TakeawayTextView productDetailsAdditionWarning = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAdditionWarning == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout for this cast to succeed.
      return new RowProductDetailsAdditionBinding((LinearLayout) rootView, productDetailsAdditionCheck, productDetailsAdditionInfo, productDetailsAdditionPrice, productDetailsAdditionWarning);
    }
    // Turns the missing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
