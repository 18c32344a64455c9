/*
 * Binds the payment method section, where the label must always exist. The logo row, method list
 * and horizontal scroll view are nullable fields, left null when the bound layout has no view with
 * that ID. bind() uses the LinearLayout root itself as paymentMethodsContainer, so that field and
 * getRoot() are one object.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

@SuppressWarnings("unused")
public final class PaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the bound layout has no view with this ID; callers must check before use.
   */
  @Nullable
  public final LinearLayout paymentLogos;

  @NonNull
  public final TakeawayTextView paymentMethodLabel;

  @Nullable
  public final LinearLayout paymentMethodList;

  /**
   * Never looked up by ID: it is the root view, cast in bind().
   */
  @NonNull
  public final LinearLayout paymentMethodsContainer;

  @Nullable
  public final HorizontalScrollView paymentScroll;

  private PaymentMethodBinding(@NonNull LinearLayout rootView, @Nullable LinearLayout paymentLogos,
      @NonNull TakeawayTextView paymentMethodLabel, @Nullable LinearLayout paymentMethodList,
      @NonNull LinearLayout paymentMethodsContainer, @Nullable HorizontalScrollView paymentScroll) {
    this.rootView = rootView;
    this.paymentLogos = paymentLogos;
    this.paymentMethodLabel = paymentMethodLabel;
    this.paymentMethodList = paymentMethodList;
    this.paymentMethodsContainer = paymentMethodsContainer;
    this.paymentScroll = paymentScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    // Only the label is required; logos, list and scroll view may be absent in some layouts.
    LinearLayout paymentLogos = rootView.findViewById(R.id.paymentLogos);

    // The label is the only child that is checked; a missing label throws here, before the list
    // and scroll lookups run.
    TakeawayTextView paymentMethodLabel = rootView.findViewById(R.id.paymentMethodLabel);
    if (paymentMethodLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.paymentMethodLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout paymentMethodList = rootView.findViewById(R.id.paymentMethodList);

    // The cast throws ClassCastException for a root that is not a LinearLayout; the same reference
    // fills both the root and container slots below.
    LinearLayout paymentMethodsContainer = (LinearLayout) rootView;

    HorizontalScrollView paymentScroll = rootView.findViewById(R.id.paymentScroll);

    // Arguments follow the constructor order root, logos, label, list, container, scroll, with
    // root and container receiving the same object.
    return new PaymentMethodBinding(paymentMethodsContainer, paymentLogos, paymentMethodLabel,
        paymentMethodList, paymentMethodsContainer, paymentScroll);
  }
}
