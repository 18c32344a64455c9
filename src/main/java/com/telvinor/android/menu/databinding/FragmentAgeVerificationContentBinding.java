/*
 * Holds typed references to the views of the age verification layout. inflate builds the layout
 * and hands its root to bind. bind looks up each required view by id, then either returns a
 * binding holding all of them or throws, naming the first view that is absent.
 */
package com.telvinor.android.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telvinor.android.menu.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

/**
 * Typed references to the views of fragment_age_verification_content: the consent text and its
 * two buttons.
 */
public final class FragmentAgeVerificationContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ageVerificationCancel;

  @NonNull
  public final Button ageVerificationConfirm;

  @NonNull
  public final TakeawayTextView ageVerificationDescription;

  private FragmentAgeVerificationContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button ageVerificationCancel, @NonNull Button ageVerificationConfirm,
      @NonNull TakeawayTextView ageVerificationDescription) {
    this.rootView = rootView;
    this.ageVerificationCancel = ageVerificationCancel;
    this.ageVerificationConfirm = ageVerificationConfirm;
    this.ageVerificationDescription = ageVerificationDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgeVerificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the layout parameters;
    // the view is added only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_age_verification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgeVerificationContentBinding bind(@NonNull View rootView) {
    // id holds the id of the view being looked up, so after a break it names the one that was not
    // found.
    int id;
    missingId: {
      id = R.id.ageVerificationCancel;
      Button ageVerificationCancel = rootView.findViewById(id);
      if (ageVerificationCancel == null) {
        break missingId;
      }
      id = R.id.ageVerificationConfirm;
      Button ageVerificationConfirm = rootView.findViewById(id);
      if (ageVerificationConfirm == null) {
        break missingId;
      }
      id = R.id.ageVerificationDescription;
      TakeawayTextView ageVerificationDescription = rootView.findViewById(id);
      if (ageVerificationDescription == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAgeVerificationContentBinding((LinearLayout) rootView,
          ageVerificationCancel, ageVerificationConfirm, ageVerificationDescription);
    }
    // Reached only through a break; the resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
