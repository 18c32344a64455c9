/*
 * Binds the tablet payment-finishing dialog: a ScrollView root around a layout with a logo, a
 * status header, status text, a footer and a progress bar. inflate() creates the hierarchy and
 * bind() resolves all six children by ID in a fixed order. It throws on the first one missing, so
 * a binding never carries a null field.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

@SuppressWarnings("unused")
public final class FinishPaymentDialogTabletBinding implements ViewBinding {
  /**
   * bind() casts the inflated root to ScrollView, so binding a view of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout finishPaymentLayout;

  @NonNull
  public final TakeawayTextView paymentFooter;

  @NonNull
  public final AppCompatImageView paymentLogo;

  @NonNull
  public final TakeawayTextView paymentStatus;

  @NonNull
  public final TakeawayTextView paymentStatusHeader;

  @NonNull
  public final ProgressBar progress;

  private FinishPaymentDialogTabletBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout finishPaymentLayout, @NonNull TakeawayTextView paymentFooter,
      @NonNull AppCompatImageView paymentLogo, @NonNull TakeawayTextView paymentStatus,
      @NonNull TakeawayTextView paymentStatusHeader, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.finishPaymentLayout = finishPaymentLayout;
    this.paymentFooter = paymentFooter;
    this.paymentLogo = paymentLogo;
    this.paymentStatus = paymentStatus;
    this.paymentStatusHeader = paymentStatusHeader;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishPaymentDialogTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the root stays detached until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishPaymentDialogTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than the parent;
    // attachment, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.finish_payment_dialog_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishPaymentDialogTabletBinding bind(@NonNull View rootView) {
    // Resolve each required child view; report the first missing ID.
    int id;
    // Lookups run in field order and the first null breaks out with id set to that view's ID; for
    // example, if paymentStatus is missing, the header and progress lookups are skipped and
    // paymentStatus is reported.
    missingId: {
      id = R.id.finishPaymentLayout;
      LinearLayout finishPaymentLayout = rootView.findViewById(id);
      if (finishPaymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentFooter;
      TakeawayTextView paymentFooter = rootView.findViewById(id);
      if (paymentFooter == null) {
        break missingId;
      }

      id = R.id.paymentLogo;
      AppCompatImageView paymentLogo = rootView.findViewById(id);
      if (paymentLogo == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TakeawayTextView paymentStatus = rootView.findViewById(id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.paymentStatusHeader;
      TakeawayTextView paymentStatusHeader = rootView.findViewById(id);
      if (paymentStatusHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FinishPaymentDialogTabletBinding((ScrollView) rootView, finishPaymentLayout,
          paymentFooter, paymentLogo, paymentStatus, paymentStatusHeader, progress);
    }
    // The exception names the missing view, so a mismatch between layout and IDs fails at bind
    // time instead of at a later null access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
