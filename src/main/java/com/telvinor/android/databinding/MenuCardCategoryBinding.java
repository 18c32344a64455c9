/*
 * Binds a menu category card whose layout root is the card view itself. Because of that, bind()
 * does no child lookups: it checks that the view is non-null, casts it, and stores the same object
 * as both rootView and categoryCard.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayCategoryCardView;

@SuppressWarnings("unused")
public final class MenuCardCategoryBinding implements ViewBinding {
  @NonNull
  private final TakeawayCategoryCardView rootView;

  @NonNull
  public final TakeawayCategoryCardView categoryCard;

  private MenuCardCategoryBinding(@NonNull TakeawayCategoryCardView rootView,
      @NonNull TakeawayCategoryCardView categoryCard) {
    this.rootView = rootView;
    this.categoryCard = categoryCard;
  }

  @Override
  @NonNull
  public TakeawayCategoryCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_card_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardCategoryBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the casts and be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not the category card type.
    TakeawayCategoryCardView categoryCard = (TakeawayCategoryCardView) rootView;

    // categoryCard and getRoot() refer to one object, so both give the same view.
    return new MenuCardCategoryBinding((TakeawayCategoryCardView) rootView, categoryCard);
  }
}
