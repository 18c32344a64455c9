/*
 * Wraps the layout row_basket_simple_message, a root FrameLayout holding one text view,
 * basketMessageText. inflate builds the view tree and passes its root to bind, which either
 * returns a binding with the text view set or throws naming the missing id.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class RowBasketSimpleMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TakeawayTextView basketMessageText;

  private RowBasketSimpleMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TakeawayTextView basketMessageText) {
    this.rootView = rootView;
    this.basketMessageText = basketMessageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBasketSimpleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBasketSimpleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the row is added to it below only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_basket_simple_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBasketSimpleMessageBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // With a single lookup, the break can only carry R.id.basketMessageText, so that is the only
    // name the exception can report.
    missingId: {
      id = R.id.basketMessageText;
      TakeawayTextView basketMessageText = rootView.findViewById(id);
      if (basketMessageText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new RowBasketSimpleMessageBinding((FrameLayout) rootView, basketMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
