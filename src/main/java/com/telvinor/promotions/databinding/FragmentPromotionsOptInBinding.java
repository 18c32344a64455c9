/*
 * Binds the fragment_promotions_opt_in layout: a divider, a TakeawayToggle switch and a logo image
 * under a ConstraintLayout root. Both inflate overloads end in bind, which resolves the three
 * views in order and throws a NullPointerException naming the first id not found. A binding that
 * is returned therefore never holds a null field.
 */
package com.telvinor.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.widget.TakeawayToggle;
import com.telvinor.promotions.R;

public final class FragmentPromotionsOptInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View newsletterOptInDivider;

  @NonNull
  public final TakeawayToggle newsletterOptInSwitch;

  @NonNull
  public final ImageView promotionLogo;

  private FragmentPromotionsOptInBinding(@NonNull ConstraintLayout rootView,
      @NonNull View newsletterOptInDivider, @NonNull TakeawayToggle newsletterOptInSwitch,
      @NonNull ImageView promotionLogo) {
    this.rootView = rootView;
    this.newsletterOptInDivider = newsletterOptInDivider;
    this.newsletterOptInSwitch = newsletterOptInSwitch;
    this.promotionLogo = promotionLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsOptInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's XML layout params, so the caller must set
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; the optional addView below does, so the method
    // always returns the layout's root.
    View root = inflater.inflate(R.layout.fragment_promotions_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsOptInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If both the divider and the logo are missing, the error names
      // only the divider.
      View newsletterOptInDivider = rootView.findViewById(R.id.newsletterOptInDivider);
      if (newsletterOptInDivider == null) {
        id = R.id.newsletterOptInDivider;
        break missingId;
      }
      TakeawayToggle newsletterOptInSwitch = rootView.findViewById(R.id.newsletterOptInSwitch);
      if (newsletterOptInSwitch == null) {
        id = R.id.newsletterOptInSwitch;
        break missingId;
      }
      ImageView promotionLogo = rootView.findViewById(R.id.promotionLogo);
      if (promotionLogo == null) {
        id = R.id.promotionLogo;
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPromotionsOptInBinding((ConstraintLayout) rootView,
          newsletterOptInDivider, newsletterOptInSwitch, promotionLogo);
    }
    // This line is reached only through a break, with id set by the check that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
