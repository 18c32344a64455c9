/*
 * Wraps the layout restaurant_list_search: a root LinearLayout holding a RecyclerView named
 * searchList and an empty-state view named noResult, both found once by id. inflate builds the
 * view tree and passes its root to bind, which either returns a binding with both views set or
 * throws naming the first view it could not find.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;

public final class RestaurantListSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayEmptyStateView noResult;

  @NonNull
  public final RecyclerView searchList;

  private RestaurantListSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayEmptyStateView noResult, @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.noResult = noResult;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is done by addView below, so a null
    // parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.restaurant_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // findViewById searches the root and its descendants; noResult is checked before searchList,
    // so a layout lacking both reports id/noResult.
    missingId: {
      id = R.id.noResult;
      TakeawayEmptyStateView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RestaurantListSearchBinding((LinearLayout) rootView, noResult, searchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
