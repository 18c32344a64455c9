/*
 * Gives typed access to the six views of the order_number_view layout. inflate adds the layout's
 * contents to a required parent and then calls bind on that same parent, so the parent becomes the
 * root that getRoot returns. bind looks each view up by id in a fixed order and stops at the first
 * one not found, throwing a NullPointerException that names it; otherwise every field is filled
 * once and never changes.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

import java.util.Objects;

public final class OrderNumberViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate it is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View orderNumberContainer;

  @NonNull
  public final TakeawayTextView orderNumberDescription;

  @NonNull
  public final ImageView orderNumberFullScreenButton;

  @NonNull
  public final TakeawayTextView orderNumberLabel;

  @NonNull
  public final TakeawayTextView orderNumberText;

  @NonNull
  public final TakeawayTextView orderNumberTitle;

  private OrderNumberViewBinding(@NonNull View rootView, @NonNull View orderNumberContainer,
      @NonNull TakeawayTextView orderNumberDescription,
      @NonNull ImageView orderNumberFullScreenButton, @NonNull TakeawayTextView orderNumberLabel,
      @NonNull TakeawayTextView orderNumberText, @NonNull TakeawayTextView orderNumberTitle) {
    this.rootView = rootView;
    this.orderNumberContainer = orderNumberContainer;
    this.orderNumberDescription = orderNumberDescription;
    this.orderNumberFullScreenButton = orderNumberFullScreenButton;
    this.orderNumberLabel = orderNumberLabel;
    this.orderNumberText = orderNumberText;
    this.orderNumberTitle = orderNumberTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout goes into parent and every lookup runs against it, so a null parent is rejected
    // here, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this two-argument form attaches the inflated views to it; the
    // returned View is dropped because bind works from parent.
    inflater.inflate(R.layout.order_number_view, parent);
    // findViewById searches the parent's whole subtree, including views it already held before
    // this inflate.
    return bind(parent);
  }

  @NonNull
  public static OrderNumberViewBinding bind(@NonNull View rootView) {
    // Set only on the path that breaks out of the labeled block; it records the first id that was
    // not found.
    int id;
    missingId: {
      // A lookup runs only if all earlier ones succeeded: if orderNumberLabel is missing, id
      // becomes R.id.orderNumberLabel and orderNumberText and orderNumberTitle are never searched
      // for.
      View orderNumberContainer = rootView.findViewById(R.id.orderNumberContainer);
      if (orderNumberContainer == null) {
        id = R.id.orderNumberContainer;
        break missingId;
      }
      TakeawayTextView orderNumberDescription = rootView.findViewById(R.id.orderNumberDescription);
      if (orderNumberDescription == null) {
        id = R.id.orderNumberDescription;
        break missingId;
      }
      ImageView orderNumberFullScreenButton = rootView.findViewById(R.id.orderNumberFullScreenButton);
      if (orderNumberFullScreenButton == null) {
        id = R.id.orderNumberFullScreenButton;
        break missingId;
      }
      TakeawayTextView orderNumberLabel = rootView.findViewById(R.id.orderNumberLabel);
      if (orderNumberLabel == null) {
        id = R.id.orderNumberLabel;
        break missingId;
      }
      TakeawayTextView orderNumberText = rootView.findViewById(R.id.orderNumberText);
      if (orderNumberText == null) {
        id = R.id.orderNumberText;
        break missingId;
      }
      TakeawayTextView orderNumberTitle = rootView.findViewById(R.id.orderNumberTitle);
      if (orderNumberTitle == null) {
        id = R.id.orderNumberTitle;
        break missingId;
      }
      return new OrderNumberViewBinding(rootView, orderNumberContainer, orderNumberDescription,
          orderNumberFullScreenButton, orderNumberLabel, orderNumberText, orderNumberTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
