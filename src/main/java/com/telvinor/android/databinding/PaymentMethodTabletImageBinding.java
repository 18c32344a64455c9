/*
 * Binds the tablet payment method image: a LinearLayout root holding one image view. inflate()
 * creates and optionally attaches the layout, and bind() looks the image up by ID. bind() returns
 * a binding or throws a NullPointerException that names the missing resource.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;

@SuppressWarnings("unused")
public final class PaymentMethodTabletImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null in a constructed binding, since bind() calls the constructor only after the
   * lookup succeeds.
   */
  @NonNull
  public final AppCompatImageView paymentMethodImage;

  private PaymentMethodTabletImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView paymentMethodImage) {
    this.rootView = rootView;
    this.paymentMethodImage = paymentMethodImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodTabletImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and its layout params are not built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodTabletImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root params suited to that parent, yet
    // still returns the root itself for bind().
    View root = inflater.inflate(R.layout.payment_method_tablet_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodTabletImageBinding bind(@NonNull View rootView) {
    // Resolve the required child view; report its ID if missing.
    int id;
    missingId: {
      id = R.id.paymentMethodImage;
      AppCompatImageView paymentMethodImage = rootView.findViewById(id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      return new PaymentMethodTabletImageBinding((LinearLayout) rootView, paymentMethodImage);
    }
    // Only the image lookup can fail here, so the message always names paymentMethodImage's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
