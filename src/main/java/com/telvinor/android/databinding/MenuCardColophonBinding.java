/*
 * Binds the menu card colophon block: a FrameLayout root containing a header text and a body text.
 * inflate() builds the layout and bind() resolves the header, then the text, by ID. bind() throws
 * with the resource name of the first missing one, so both public fields are non-null in any
 * binding.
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

@SuppressWarnings("unused")
public final class MenuCardColophonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TakeawayTextView menucardColophonHeader;

  @NonNull
  public final TakeawayTextView menucardColophonText;

  /**
   * Private; construction goes through bind() so its checks always come first.
   */
  private MenuCardColophonBinding(@NonNull FrameLayout rootView,
      @NonNull TakeawayTextView menucardColophonHeader,
      @NonNull TakeawayTextView menucardColophonText) {
    this.rootView = rootView;
    this.menucardColophonHeader = menucardColophonHeader;
    this.menucardColophonText = menucardColophonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardColophonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardColophonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the FrameLayout itself, which bind() needs
    // to cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.menu_card_colophon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardColophonBinding bind(@NonNull View rootView) {
    // Resolve each required child view; report the first missing ID.
    int id;
    // A break skips the constructor and leaves id naming the failed lookup; the header is checked
    // first, so if both are missing only the header's ID is reported.
    missingId: {
      id = R.id.menucardColophonHeader;
      TakeawayTextView menucardColophonHeader = rootView.findViewById(id);
      if (menucardColophonHeader == null) {
        break missingId;
      }

      id = R.id.menucardColophonText;
      TakeawayTextView menucardColophonText = rootView.findViewById(id);
      if (menucardColophonText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws if the layout root is not a
      // FrameLayout.
      return new MenuCardColophonBinding((FrameLayout) rootView, menucardColophonHeader,
          menucardColophonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
