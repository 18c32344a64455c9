/*
 * Binds the layout fragment_additivesallergens to typed view references. inflate turns the layout
 * into views, and bind looks up the disclaimer, empty state, error state, list and toolbar below
 * the root and keeps them in public final fields. getRoot returns the RelativeLayout the layout
 * starts from. If any of the five children is absent, bind throws instead of returning a partial
 * binding.
 */
package com.telvinor.android.additivesallergens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.additivesallergens.R;
import com.telvinor.android.ui.widget.TakeawayEmptyStateView;
import com.telvinor.android.ui.widget.TakeawayTextView;

public final class FragmentAdditivesallergensBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TakeawayTextView aaDisclaimer;

  public final TakeawayEmptyStateView aaEmptyState;

  public final TakeawayEmptyStateView aaErrorState;

  public final RecyclerView aaList;

  public final Toolbar aaToolbar;

  private FragmentAdditivesallergensBinding(RelativeLayout rootView,
      TakeawayTextView aaDisclaimer, TakeawayEmptyStateView aaEmptyState,
      TakeawayEmptyStateView aaErrorState, RecyclerView aaList,
      Toolbar aaToolbar) {
    this.rootView = rootView;
    this.aaDisclaimer = aaDisclaimer;
    this.aaEmptyState = aaEmptyState;
    this.aaErrorState = aaErrorState;
    this.aaList = aaList;
    this.aaToolbar = aaToolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentAdditivesallergensBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // not attached to anything by this call.
    return inflate(inflater, null, false);
  }

  public static FragmentAdditivesallergensBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes in only to build layout parameters; attaching is done separately so bind
    // always receives the inflated root itself. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_additivesallergens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAdditivesallergensBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by id.
    int id;
    // A break leaves id holding the id that failed: if aaList is absent, the first three lookups
    // succeeded and id is R.id.aaList when the message is built.
    missingId: {
      id = R.id.aaDisclaimer;
      TakeawayTextView aaDisclaimer = (TakeawayTextView) ViewBindings.findChildViewById(rootView, id);
      if (aaDisclaimer == null) {
        break missingId;
      }

      id = R.id.aaEmptyState;
      TakeawayEmptyStateView aaEmptyState = (TakeawayEmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (aaEmptyState == null) {
        break missingId;
      }

      id = R.id.aaErrorState;
      TakeawayEmptyStateView aaErrorState = (TakeawayEmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (aaErrorState == null) {
        break missingId;
      }

      id = R.id.aaList;
      RecyclerView aaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (aaList == null) {
        break missingId;
      }

      id = R.id.aaToolbar;
      Toolbar aaToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (aaToolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type would fail here with
      // ClassCastException.
      return new FragmentAdditivesallergensBinding((RelativeLayout) rootView, aaDisclaimer,
          aaEmptyState, aaErrorState, aaList, aaToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
