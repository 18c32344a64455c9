/*
 * View binding for the tip-driver layout: inflate() builds the view tree from
 * R.layout.fragment_tip_driver and passes its root to bind(). bind() finds the PostTipView and the
 * TipView by ID and wraps them with the FrameLayout root. A missing view ends in an exception
 * naming its ID.
 */
package com.telvinor.android.orderdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.orderdetails.R;
import com.telvinor.android.ui.widget.PostTipView;
import com.telvinor.android.ui.widget.TipView;

public final class FragmentTipDriverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PostTipView postTipView;

  @NonNull
  public final TipView tipView;

  private FragmentTipDriverBinding(@NonNull FrameLayout rootView, @NonNull PostTipView postTipView,
      @NonNull TipView tipView) {
    this.rootView = rootView;
    this.postTipView = postTipView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than the parent, which bind()
    // needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_tip_driver, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipDriverBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order, postTipView first, so when both views are missing, the one
    // reported is postTipView.
    int id;
    missingId: {
      id = R.id.postTipView;
      PostTipView postTipView = rootView.findViewById(id);
      if (postTipView == null) {
        break missingId;
      }

      id = R.id.tipView;
      TipView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentTipDriverBinding((FrameLayout) rootView, postTipView, tipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
