/*
 * Binds the fragment_promotion_banner layout to a typed field for its PromotionalBanner child.
 * Both inflate overloads build the view tree and then go through bind, which finds the banner by
 * id and throws if it is absent. The layout's root must be a ConstraintLayout, since bind casts
 * it, and getRoot returns that same root.
 */
package com.telvinor.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.widget.PromotionalBanner;
import com.telvinor.promotions.R;

public final class FragmentPromotionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PromotionalBanner promotionalBanner;

  private FragmentPromotionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PromotionalBanner promotionalBanner) {
    this.rootView = rootView;
    this.promotionalBanner = promotionalBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout's own root; the
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_promotion_banner, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      PromotionalBanner promotionalBanner = rootView.findViewById(R.id.promotionalBanner);
      if (promotionalBanner == null) {
        id = R.id.promotionalBanner;
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPromotionBannerBinding((ConstraintLayout) rootView, promotionalBanner);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
