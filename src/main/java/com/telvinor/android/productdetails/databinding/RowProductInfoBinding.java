/*
 * Holds typed references to a product info row's title and text views. inflate builds the row and
 * passes its root to bind. bind looks up the text and then the title, and throws naming the first
 * id it cannot find.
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
 * Typed references to the views of row_product_info.
 */
public final class RowProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayTextView productInfoText;

  @NonNull
  public final TakeawayTextView productInfoTitle;

  private RowProductInfoBinding(@NonNull LinearLayout rootView, @NonNull TakeawayTextView productInfoText, @NonNull TakeawayTextView productInfoTitle) {
    this.rootView = rootView;
    this.productInfoText = productInfoText;
    this.productInfoTitle = productInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so parent sets the layout parameters;
    // attachToParent true adds the row and then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the current lookup, so the message below can name it.
    missingId: {
      id = R.id.productInfoText;
      TakeawayTextView productInfoText = ViewBindings.findChildViewById(rootView, id);
      if (productInfoText == null) {
        break missingId;
      }

      id = R.id.productInfoTitle;
      TakeawayTextView productInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (productInfoTitle == null) {
        break missingId;
      }

      // Both views exist here; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new RowProductInfoBinding((LinearLayout) rootView, productInfoText, productInfoTitle);
    }
    // Only a failed lookup reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
