/*
 * Binds the promotion_banner layout, whose root must be a ConstraintLayout, to typed fields. Both
 * inflate overloads create the view tree without attaching it, optionally add it to the parent
 * afterwards, and pass the new root to bind. bind finds four child views by id in a fixed order,
 * stops at the first missing one with a NullPointerException that names it, and reuses the root
 * itself as promotionLayout.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.ui.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class PromotionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBanner;

  @NonNull
  public final TakeawayTextView promotionBody;

  @NonNull
  public final TakeawayTextView promotionHeader;

  /**
   * The same object as the root returned by getRoot; it is cast from the root, not looked up.
   */
  @NonNull
  public final ConstraintLayout promotionLayout;

  @NonNull
  public final ImageView promotionLogo;

  private PromotionBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBanner,
      @NonNull TakeawayTextView promotionBody, @NonNull TakeawayTextView promotionHeader,
      @NonNull ConstraintLayout promotionLayout, @NonNull ImageView promotionLogo) {
    this.rootView = rootView;
    this.closeBanner = closeBanner;
    this.promotionBody = promotionBody;
    this.promotionHeader = promotionHeader;
    this.promotionLayout = promotionLayout;
    this.promotionLogo = promotionLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: the parent, when given, only supplies layout params, and
    // the root is added by addView so that bind receives the inflated root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBannerBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup, skipping the remaining lookups and the
    // constructor.
    missingId: {
      ImageView closeBanner = rootView.findViewById(R.id.closeBanner);
      if (closeBanner == null) {
        id = R.id.closeBanner;
        break missingId;
      }
      TakeawayTextView promotionBody = rootView.findViewById(R.id.promotionBody);
      if (promotionBody == null) {
        id = R.id.promotionBody;
        break missingId;
      }
      TakeawayTextView promotionHeader = rootView.findViewById(R.id.promotionHeader);
      if (promotionHeader == null) {
        id = R.id.promotionHeader;
        break missingId;
      }
      // No id lookup happens here; the cast throws ClassCastException if the layout's root is some
      // other type.
      ConstraintLayout promotionLayout = (ConstraintLayout) rootView;

      ImageView promotionLogo = rootView.findViewById(R.id.promotionLogo);
      if (promotionLogo == null) {
        id = R.id.promotionLogo;
        break missingId;
      }
      return new PromotionBannerBinding((ConstraintLayout) rootView, closeBanner, promotionBody,
          promotionHeader, promotionLayout, promotionLogo);
    }
    // The int id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
