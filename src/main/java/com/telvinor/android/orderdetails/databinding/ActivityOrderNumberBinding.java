/*
 * View binding for the order-number layout: inflate() builds the view tree from
 * R.layout.activity_order_number and hands it to bind(), which looks up the four child views by ID
 * and wraps them with the root. Callers then read the public fields instead of calling
 * findViewById themselves. If any of the four views is absent, binding fails at once with an
 * exception naming the missing ID.
 */
package com.telvinor.android.orderdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.orderdetails.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

/**
 * Holds the root and four child views found by bind(); every field is final and set once in the
 * private constructor.
 */
public final class ActivityOrderNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TakeawayTextView orderNumberLabel;

  @NonNull
  public final AppCompatImageView orderNumberLogo;

  @NonNull
  public final ImageView orderNumberMinimize;

  @NonNull
  public final TakeawayTextView orderNumberText;

  private ActivityOrderNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TakeawayTextView orderNumberLabel, @NonNull AppCompatImageView orderNumberLogo,
      @NonNull ImageView orderNumberMinimize, @NonNull TakeawayTextView orderNumberText) {
    this.rootView = rootView;
    this.orderNumberLabel = orderNumberLabel;
    this.orderNumberLogo = orderNumberLogo;
    this.orderNumberMinimize = orderNumberMinimize;
    this.orderNumberText = orderNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching, because inflating with
    // true returns the parent instead of the layout's own root, and bind() needs the root. The
    // parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_order_number, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderNumberBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.orderNumberLabel;
      TakeawayTextView orderNumberLabel = rootView.findViewById(id);
      if (orderNumberLabel == null) {
        break missingId;
      }

      id = R.id.orderNumberLogo;
      AppCompatImageView orderNumberLogo = rootView.findViewById(id);
      if (orderNumberLogo == null) {
        break missingId;
      }

      id = R.id.orderNumberMinimize;
      ImageView orderNumberMinimize = rootView.findViewById(id);
      if (orderNumberMinimize == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TakeawayTextView orderNumberText = rootView.findViewById(id);
      if (orderNumberText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityOrderNumberBinding((ConstraintLayout) rootView, orderNumberLabel,
          orderNumberLogo, orderNumberMinimize, orderNumberText);
    }
    // Example: if orderNumberLabel is found but orderNumberLogo is not, id is still
    // R.id.orderNumberLogo here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
