/*
 * Binds the promotion_modal_dialog layout: two body text views, a title, a logo, a dismiss image
 * and the ConstraintLayout root. inflate builds the tree and delegates to bind, which finds each
 * child by id in a fixed order and throws on the first one missing. The container field is not
 * looked up: it is the root view itself, so container and getRoot() refer to the same object.
 */
package com.telvinor.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.promotions.R;

public final class PromotionModalDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyFirst;

  @NonNull
  public final TextView bodySecond;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageDismissDialog;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private PromotionModalDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyFirst, @NonNull TextView bodySecond, @NonNull ConstraintLayout container,
      @NonNull ImageView imageDismissDialog, @NonNull ImageView logo, @NonNull TextView title) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionModalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionModalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below, so the returned binding always wraps
    // the layout's own root.
    View root = inflater.inflate(R.layout.promotion_modal_dialog, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionModalDialogBinding bind(@NonNull View rootView) {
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
      // container needs no lookup or null check because it is the root cast to ConstraintLayout.
      // The checks run in order, so with bodyFirst missing and a wrongly typed root, the
      // missing-view error wins. With both body views present, a wrongly typed root throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The resource id is underscored while the field is camel-cased, so a missing view is
      // reported under the name image_dismiss_dialog.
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
      return new PromotionModalDialogBinding((ConstraintLayout) rootView, bodyFirst, bodySecond,
          container, imageDismissDialog, logo, title);
    }
    // This line is reached only through a break. For example, a layout without a title yields a
    // message ending in the title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
