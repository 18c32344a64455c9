/*
 * Binds the tip_view layout, whose root must be a ConstraintLayout, to twelve typed view fields.
 * Both inflate overloads inflate without attaching, add the root to the parent only when asked,
 * and pass the root to bind. bind looks up eleven views by id in a fixed order and takes
 * parentTipTheDriver from the root itself. The first lookup that returns null ends the search with
 * a NullPointerException naming that view; if all succeed the private constructor stores them once
 * and they never change.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.TakeawayButton;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class TipViewBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also exposed as parentTipTheDriver.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayButton bankSpinner;

  @NonNull
  public final TakeawayTextView labelChooseBank;

  @NonNull
  public final TakeawayTextView labelChoosePaymentMethod;

  @NonNull
  public final TakeawayTextView labelTipTheDriver;

  @NonNull
  public final LinearLayout parentBankView;

  /**
   * Not found by id: bind assigns the root view here, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout parentTipTheDriver;

  @NonNull
  public final TakeawayButton payTipButton;

  @NonNull
  public final TakeawayButton paymentSpinner;

  @NonNull
  public final TakeawayTextView tipAmountExplanation;

  @NonNull
  public final TakeawayTextView tipExplanation;

  @NonNull
  public final ImageView tipMoreInfo;

  @NonNull
  public final LinearLayout tipOptions;

  private TipViewBinding(@NonNull ConstraintLayout rootView, @NonNull TakeawayButton bankSpinner,
      @NonNull TakeawayTextView labelChooseBank,
      @NonNull TakeawayTextView labelChoosePaymentMethod,
      @NonNull TakeawayTextView labelTipTheDriver, @NonNull LinearLayout parentBankView,
      @NonNull ConstraintLayout parentTipTheDriver, @NonNull TakeawayButton payTipButton,
      @NonNull TakeawayButton paymentSpinner, @NonNull TakeawayTextView tipAmountExplanation,
      @NonNull TakeawayTextView tipExplanation, @NonNull ImageView tipMoreInfo,
      @NonNull LinearLayout tipOptions) {
    this.rootView = rootView;
    this.bankSpinner = bankSpinner;
    this.labelChooseBank = labelChooseBank;
    this.labelChoosePaymentMethod = labelChoosePaymentMethod;
    this.labelTipTheDriver = labelTipTheDriver;
    this.parentBankView = parentBankView;
    this.parentTipTheDriver = parentTipTheDriver;
    this.payTipButton = payTipButton;
    this.paymentSpinner = paymentSpinner;
    this.tipAmountExplanation = tipAmountExplanation;
    this.tipExplanation = tipExplanation;
    this.tipMoreInfo = tipMoreInfo;
    this.tipOptions = tipOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the new root
    // instead of the parent; the parent, when non-null, only supplies layout params.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so lookups are limited to this layout's own views.
    return bind(root);
  }

  @NonNull
  public static TipViewBinding bind(@NonNull View rootView) {
    // Records the first id not found; it is read only after a break leaves the labeled block.
    int id;
    // Lookups run in declaration order and the first null breaks out. For example, if tipMoreInfo
    // is absent, the ten lookups before it succeed, id is set to R.id.tipMoreInfo, tipOptions is
    // never searched for, and no binding is created.
    missingId: {
      TakeawayButton bankSpinner = rootView.findViewById(R.id.bankSpinner);
      if (bankSpinner == null) {
        id = R.id.bankSpinner;
        break missingId;
      }
      TakeawayTextView labelChooseBank = rootView.findViewById(R.id.labelChooseBank);
      if (labelChooseBank == null) {
        id = R.id.labelChooseBank;
        break missingId;
      }
      TakeawayTextView labelChoosePaymentMethod = rootView.findViewById(R.id.labelChoosePaymentMethod);
      if (labelChoosePaymentMethod == null) {
        id = R.id.labelChoosePaymentMethod;
        break missingId;
      }
      TakeawayTextView labelTipTheDriver = rootView.findViewById(R.id.labelTipTheDriver);
      if (labelTipTheDriver == null) {
        id = R.id.labelTipTheDriver;
        break missingId;
      }
      LinearLayout parentBankView = rootView.findViewById(R.id.parentBankView);
      if (parentBankView == null) {
        id = R.id.parentBankView;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; no null
      // check is needed because rootView is the root itself.
      ConstraintLayout parentTipTheDriver = (ConstraintLayout) rootView;

      TakeawayButton payTipButton = rootView.findViewById(R.id.payTipButton);
      if (payTipButton == null) {
        id = R.id.payTipButton;
        break missingId;
      }
      TakeawayButton paymentSpinner = rootView.findViewById(R.id.paymentSpinner);
      if (paymentSpinner == null) {
        id = R.id.paymentSpinner;
        break missingId;
      }
      TakeawayTextView tipAmountExplanation = rootView.findViewById(R.id.tipAmountExplanation);
      if (tipAmountExplanation == null) {
        id = R.id.tipAmountExplanation;
        break missingId;
      }
      TakeawayTextView tipExplanation = rootView.findViewById(R.id.tipExplanation);
      if (tipExplanation == null) {
        id = R.id.tipExplanation;
        break missingId;
      }
      ImageView tipMoreInfo = rootView.findViewById(R.id.tipMoreInfo);
      if (tipMoreInfo == null) {
        id = R.id.tipMoreInfo;
        break missingId;
      }
      LinearLayout tipOptions = rootView.findViewById(R.id.tipOptions);
      if (tipOptions == null) {
        id = R.id.tipOptions;
        break missingId;
      }
      // The root is passed twice, once as rootView and once inside parentTipTheDriver.
      return new TipViewBinding((ConstraintLayout) rootView, bankSpinner, labelChooseBank,
          labelChoosePaymentMethod, labelTipTheDriver, parentBankView, parentTipTheDriver,
          payTipButton, paymentSpinner, tipAmountExplanation, tipExplanation, tipMoreInfo,
          tipOptions);
    }
    // getResourceName gives the full resource name of the missing id, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
