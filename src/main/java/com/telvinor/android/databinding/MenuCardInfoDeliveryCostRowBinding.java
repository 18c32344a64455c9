/*
 * Binds one delivery-cost row: a LinearLayout root with a label text and a value text. Each row
 * can be inflated on its own through inflate() and optionally attached to a parent. bind() checks
 * that both text views exist and reports the first one absent by its resource name.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

@SuppressWarnings("unused")
public final class MenuCardInfoDeliveryCostRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayTextView deliveryCostsRowLabel;

  @NonNull
  public final TakeawayTextView deliveryCostsRowValue;

  private MenuCardInfoDeliveryCostRowBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayTextView deliveryCostsRowLabel,
      @NonNull TakeawayTextView deliveryCostsRowValue) {
    this.rootView = rootView;
    this.deliveryCostsRowLabel = deliveryCostsRowLabel;
    this.deliveryCostsRowValue = deliveryCostsRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardInfoDeliveryCostRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardInfoDeliveryCostRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the row layout params suited to
    // that parent while still returning the row itself; with attachToParent true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.menu_card_info_delivery_cost_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardInfoDeliveryCostRowBinding bind(@NonNull View rootView) {
    // Resolve each required child view; report the first missing ID.
    int id;
    // If the label lookup fails, the value lookup never runs and id still holds the label's ID for
    // the message.
    missingId: {
      id = R.id.deliveryCostsRowLabel;
      TakeawayTextView deliveryCostsRowLabel = rootView.findViewById(id);
      if (deliveryCostsRowLabel == null) {
        break missingId;
      }

      id = R.id.deliveryCostsRowValue;
      TakeawayTextView deliveryCostsRowValue = rootView.findViewById(id);
      if (deliveryCostsRowValue == null) {
        break missingId;
      }

      return new MenuCardInfoDeliveryCostRowBinding((LinearLayout) rootView, deliveryCostsRowLabel,
          deliveryCostsRowValue);
    }
    // Reached only after a break; getResourceName maps id back to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
