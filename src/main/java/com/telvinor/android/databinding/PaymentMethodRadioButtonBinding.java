/*
 * Binds one selectable payment method entry: a LinearLayout root with a method image and a radio
 * button. inflate() creates the row and bind() resolves the image, then the radio button, by ID.
 * bind() throws with the first missing view's resource name, so both public fields are always set.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;

@SuppressWarnings("unused")
public final class PaymentMethodRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView paymentMethodImage;

  /**
   * Non-null for the same reason as the image: bind() stops before construction if the lookup
   * fails.
   */
  @NonNull
  public final AppCompatRadioButton radioButton;

  private PaymentMethodRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView paymentMethodImage,
      @NonNull AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.paymentMethodImage = paymentMethodImage;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; addView below attaches it only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodRadioButtonBinding bind(@NonNull View rootView) {
    // Resolve each required child view; report the first missing ID.
    int id;
    // A failed lookup breaks out with id set to that view; for example, a layout without the radio
    // button reports radioButton after the image was found.
    missingId: {
      id = R.id.paymentMethodImage;
      AppCompatImageView paymentMethodImage = rootView.findViewById(id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout or the cast
      // throws.
      return new PaymentMethodRadioButtonBinding((LinearLayout) rootView, paymentMethodImage,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
