/*
 * Binds the promotion_modal_sheet layout, whose root is a NestedScrollView, to typed fields for
 * two body texts, a title, a logo and a dismiss image. Its field names match
 * PromotionModalDialogBinding, but the root and container types differ, so one binding cannot
 * stand in for the other. inflate creates the views and finishes in bind, which resolves the
 * children in declaration order and throws on the first absent id.
 */
package com.telvinor.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.promotions.R;

public final class PromotionModalSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bodyFirst;

  @NonNull
  public final TextView bodySecond;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ImageView imageDismissDialog;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private PromotionModalSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bodyFirst, @NonNull TextView bodySecond,
      @NonNull NestedScrollView container, @NonNull ImageView imageDismissDialog,
      @NonNull ImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.bodyFirst = bodyFirst;
    this.bodySecond = bodySecond;
    this.container = container;
    this.imageDismissDialog = imageDismissDialog;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view itself, the same object stored in container.
    return rootView;
  }

  @NonNull
  public static PromotionModalSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionModalSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does, so the layout's own root is
    // always what gets bound.
    View root = inflater.inflate(R.layout.promotion_modal_sheet, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionModalSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView bodyFirst = rootView.findViewById(R.id.bodyFirst);
      if (bodyFirst == null) {
        id = R.id.bodyFirst;
        break missingId;
      }
      TextView bodySecond = rootView.findViewById(R.id.bodySecond);
      if (bodySecond == null) {
        id = R.id.bodySecond;
        break missingId;
      }
      // container is the root itself. findViewById searches a view and all its descendants, so the
      // lookups below reach views nested inside the scroll view.
      NestedScrollView container = (NestedScrollView) rootView;

      ImageView imageDismissDialog = rootView.findViewById(R.id.image_dismiss_dialog);
      if (imageDismissDialog == null) {
        id = R.id.image_dismiss_dialog;
        break missingId;
      }
      ImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        id = R.id.logo;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // rootView is cast again for the constructor, so the rootView and container fields end up
      // referencing the same view.
      return new PromotionModalSheetBinding((NestedScrollView) rootView, bodyFirst, bodySecond,
          container, imageDismissDialog, logo, title);
    }
    // This line is reached only through a break, with id set by the first failed check. For
    // example, a sheet lacking a logo reports the logo's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
