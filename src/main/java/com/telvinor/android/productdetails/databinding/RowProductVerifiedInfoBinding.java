/*
 * Gives typed access to the row that shows a verified grocery section: its LinearLayout root, a
 * title view and a text view. A row comes from inflate, which builds the layout and passes its
 * root to bind, or from bind alone on a view that already exists. bind looks up both text views by
 * id once and throws if either one is absent.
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
 * Typed references to the views of row_product_verified_info.
 */
public final class RowProductVerifiedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayTextView productVerifiedInfoText;

  @NonNull
  public final TakeawayTextView productVerifiedInfoTitle;

  private RowProductVerifiedInfoBinding(@NonNull LinearLayout rootView, @NonNull TakeawayTextView productVerifiedInfoText, @NonNull TakeawayTextView productVerifiedInfoTitle) {
    this.rootView = rootView;
    this.productVerifiedInfoText = productVerifiedInfoText;
    this.productVerifiedInfoTitle = productVerifiedInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductVerifiedInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the row's own root rather than the
    // parent, so bind gets the view it expects. The row is then added to parent by hand.
    View root = inflater.inflate(R.layout.row_product_verified_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductVerifiedInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so leaving this block names the first view that is
    // missing. The title is looked up only after the text view was found.
    missingId: {
      id = R.id.productVerifiedInfoText;
      TakeawayTextView productVerifiedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (productVerifiedInfoText == null) {
        break missingId;
      }

      id = R.id.productVerifiedInfoTitle;
      TakeawayTextView productVerifiedInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (productVerifiedInfoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new RowProductVerifiedInfoBinding((LinearLayout) rootView, productVerifiedInfoText, productVerifiedInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
