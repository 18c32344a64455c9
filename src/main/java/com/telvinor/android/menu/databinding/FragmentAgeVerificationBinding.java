/*
 * Gives typed access to the views of the age-verification screen layout. The inflate methods
 * inflate that layout and pass its root to bind. bind finds the bottom sheet, content, scrim and
 * toolbar by id and wraps the content view in its own nested binding. It builds the object only if
 * all four are present, and otherwise throws a NullPointerException naming the first id it could
 * not find. bind also requires the root to be a CoordinatorLayout, which getRoot returns.
 */
package com.telvinor.android.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.menu.R;

public final class FragmentAgeVerificationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, while the four child references are public fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout ageVerificationBottomSheet;

  /**
   * A nested binding rather than a View, so the content layout's own children are reached through
   * it.
   */
  @NonNull
  public final FragmentAgeVerificationContentBinding ageVerificationContent;

  @NonNull
  public final View ageVerificationScrim;

  @NonNull
  public final Toolbar ageVerificationToolbar;

  private FragmentAgeVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout ageVerificationBottomSheet,
      @NonNull FragmentAgeVerificationContentBinding ageVerificationContent,
      @NonNull View ageVerificationScrim, @NonNull Toolbar ageVerificationToolbar) {
    this.rootView = rootView;
    this.ageVerificationBottomSheet = ageVerificationBottomSheet;
    this.ageVerificationContent = ageVerificationContent;
    this.ageVerificationScrim = ageVerificationScrim;
    this.ageVerificationToolbar = ageVerificationToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_age_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgeVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A missing view breaks out of this labeled block and skips the return, leaving id set to the
    // lookup that failed.
    missingId: {
      id = R.id.ageVerificationBottomSheet;
      LinearLayout ageVerificationBottomSheet = rootView.findViewById(id);
      if (ageVerificationBottomSheet == null) {
        break missingId;
      }

      id = R.id.ageVerificationContent;
      View ageVerificationContent = rootView.findViewById(id);
      if (ageVerificationContent == null) {
        break missingId;
      }
      // The content view is bound before the scrim and toolbar are checked, so the nested bind may
      // throw for its own missing views first.
      FragmentAgeVerificationContentBinding binding_ageVerificationContent = FragmentAgeVerificationContentBinding.bind(ageVerificationContent);

      id = R.id.ageVerificationScrim;
      View ageVerificationScrim = rootView.findViewById(id);
      if (ageVerificationScrim == null) {
        break missingId;
      }

      id = R.id.ageVerificationToolbar;
      Toolbar ageVerificationToolbar = rootView.findViewById(id);
      if (ageVerificationToolbar == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the given root is not a CoordinatorLayout.
      return new FragmentAgeVerificationBinding((CoordinatorLayout) rootView,
          ageVerificationBottomSheet, binding_ageVerificationContent, ageVerificationScrim,
          ageVerificationToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
