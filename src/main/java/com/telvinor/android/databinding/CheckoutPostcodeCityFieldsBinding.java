/*
 * Typed access to a postcode field and a city field that sit under a LinearLayout root. inflate()
 * expands the layout and hands it to bind(), which looks up both fields by ID. If a field is not
 * found, bind() fails at once and names that field's resource.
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
import com.telvinor.android.ui.widget.TakeawayEditText;

@SuppressWarnings("unused")
public final class CheckoutPostcodeCityFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayEditText cityEdittext;

  @NonNull
  public final TakeawayEditText postcodeEdittext;

  /**
   * Private, so instances come only from bind(), which has already checked that both children
   * exist.
   */
  private CheckoutPostcodeCityFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayEditText cityEdittext, @NonNull TakeawayEditText postcodeEdittext) {
    this.rootView = rootView;
    this.cityEdittext = cityEdittext;
    this.postcodeEdittext = postcodeEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPostcodeCityFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPostcodeCityFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, while attachToRoot is
    // always false so the row root itself is returned; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.checkout_postcode_city_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPostcodeCityFieldsBinding bind(@NonNull View rootView) {
    // Resolve each required child view; report the first missing ID.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor, while id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.cityEdittext;
      TakeawayEditText cityEdittext = rootView.findViewById(id);
      if (cityEdittext == null) {
        break missingId;
      }

      id = R.id.postcodeEdittext;
      TakeawayEditText postcodeEdittext = rootView.findViewById(id);
      if (postcodeEdittext == null) {
        break missingId;
      }

      return new CheckoutPostcodeCityFieldsBinding((LinearLayout) rootView, cityEdittext,
          postcodeEdittext);
    }
    // getResourceName turns the int ID into its package:type/name form for the message; for
    // example, a missing postcode field reports the postcodeEdittext entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
