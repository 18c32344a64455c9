/*
 * Holds typed references to every view in the restaurant-info layout, so callers reach them as
 * fields instead of repeating lookups. inflate() creates the layout from
 * R.layout.fragment_restaurant_info and hands the tree to bind(). bind() looks up each child by
 * id, fails fast with a NullPointerException naming the first absent id, and otherwise passes all
 * the views to the private constructor. The included address section is wrapped in its own
 * MenuCardInfoAddressBinding, and the scroll view root is exposed through getRoot(). The object
 * only stores references and never changes the views it holds.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;
import com.telvinor.android.views.MapWrapperLayout;

/**
 * Instances can only come from bind(), either directly or via inflate(), because the constructor
 * is private. So every field of a constructed binding refers to a view that bind() found.
 */
public final class FragmentRestaurantInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout colophonContent;

  @NonNull
  public final TakeawayTextView colophonHeader;

  @NonNull
  public final TakeawayTextView colophonRestaurantEmail;

  @NonNull
  public final TakeawayTextView colophonText;

  @NonNull
  public final ConstraintLayout deliveryContainer;

  @NonNull
  public final LinearLayout deliveryCostsRows;

  @NonNull
  public final TakeawayTextView deliveryCostsSimpleLabel;

  @NonNull
  public final TakeawayTextView deliveryCostsTopLabel;

  @NonNull
  public final TakeawayTextView deliveryHeader;

  @NonNull
  public final LinearLayout deliveryOpeningHoursContainer;

  @NonNull
  public final TakeawayTextView deliveryOpeningHoursHeader;

  @NonNull
  public final NestedScrollView fragmentRestaurantInfoContainer;

  @NonNull
  public final ConstraintLayout hygieneRatingContainer;

  @NonNull
  public final TakeawayTextView hygieneRatingDate;

  @NonNull
  public final TakeawayTextView hygieneRatingHeader;

  /**
   * The four smiley images are named first to fourth, but they are declared and looked up in
   * alphabetical order, so Fourth comes before Second and Third.
   */
  @NonNull
  public final ImageView hygieneRatingSmileyFirst;

  @NonNull
  public final ImageView hygieneRatingSmileyFourth;

  @NonNull
  public final ImageView hygieneRatingSmileySecond;

  @NonNull
  public final ImageView hygieneRatingSmileyThird;

  @NonNull
  public final LinearLayout hygieneRatings;

  @NonNull
  public final TakeawayTextView omnibusText;

  /**
   * Typed as plain View because only its id is needed, not a specific widget class.
   */
  @NonNull
  public final View omnibusTextDivider;

  @NonNull
  public final TakeawayTextView orderFromLabel;

  @NonNull
  public final TakeawayTextView orderFromValue;

  @NonNull
  public final TakeawayTextView paymentHeader;

  @NonNull
  public final GridLayout paymentLogos;

  @NonNull
  public final LinearLayout pickupOpeningHoursContainer;

  @NonNull
  public final TakeawayTextView pickupOpeningHoursHeader;

  /**
   * A nested binding rather than a view: the included address layout is bound as its own unit, and
   * its views are reached through that object's fields.
   */
  @NonNull
  public final MenuCardInfoAddressBinding restaurantAddressBox;

  @NonNull
  public final TakeawayTextView serviceFeeInformation;

  @NonNull
  public final MapWrapperLayout smallMapsContainer;

  /**
   * Takes the root plus one argument per public field, in the same order in which bind() gathers
   * them. The root and fragmentRestaurantInfoContainer receive the same view.
   */
  private FragmentRestaurantInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout colophonContent, @NonNull TakeawayTextView colophonHeader,
      @NonNull TakeawayTextView colophonRestaurantEmail, @NonNull TakeawayTextView colophonText,
      @NonNull ConstraintLayout deliveryContainer, @NonNull LinearLayout deliveryCostsRows,
      @NonNull TakeawayTextView deliveryCostsSimpleLabel,
      @NonNull TakeawayTextView deliveryCostsTopLabel, @NonNull TakeawayTextView deliveryHeader,
      @NonNull LinearLayout deliveryOpeningHoursContainer,
      @NonNull TakeawayTextView deliveryOpeningHoursHeader,
      @NonNull NestedScrollView fragmentRestaurantInfoContainer,
      @NonNull ConstraintLayout hygieneRatingContainer, @NonNull TakeawayTextView hygieneRatingDate,
      @NonNull TakeawayTextView hygieneRatingHeader, @NonNull ImageView hygieneRatingSmileyFirst,
      @NonNull ImageView hygieneRatingSmileyFourth, @NonNull ImageView hygieneRatingSmileySecond,
      @NonNull ImageView hygieneRatingSmileyThird, @NonNull LinearLayout hygieneRatings,
      @NonNull TakeawayTextView omnibusText, @NonNull View omnibusTextDivider,
      @NonNull TakeawayTextView orderFromLabel, @NonNull TakeawayTextView orderFromValue,
      @NonNull TakeawayTextView paymentHeader, @NonNull GridLayout paymentLogos,
      @NonNull LinearLayout pickupOpeningHoursContainer,
      @NonNull TakeawayTextView pickupOpeningHoursHeader,
      @NonNull MenuCardInfoAddressBinding restaurantAddressBox,
      @NonNull TakeawayTextView serviceFeeInformation,
      @NonNull MapWrapperLayout smallMapsContainer) {
    this.rootView = rootView;
    this.colophonContent = colophonContent;
    this.colophonHeader = colophonHeader;
    this.colophonRestaurantEmail = colophonRestaurantEmail;
    this.colophonText = colophonText;
    this.deliveryContainer = deliveryContainer;
    this.deliveryCostsRows = deliveryCostsRows;
    this.deliveryCostsSimpleLabel = deliveryCostsSimpleLabel;
    this.deliveryCostsTopLabel = deliveryCostsTopLabel;
    this.deliveryHeader = deliveryHeader;
    this.deliveryOpeningHoursContainer = deliveryOpeningHoursContainer;
    this.deliveryOpeningHoursHeader = deliveryOpeningHoursHeader;
    this.fragmentRestaurantInfoContainer = fragmentRestaurantInfoContainer;
    this.hygieneRatingContainer = hygieneRatingContainer;
    this.hygieneRatingDate = hygieneRatingDate;
    this.hygieneRatingHeader = hygieneRatingHeader;
    this.hygieneRatingSmileyFirst = hygieneRatingSmileyFirst;
    this.hygieneRatingSmileyFourth = hygieneRatingSmileyFourth;
    this.hygieneRatingSmileySecond = hygieneRatingSmileySecond;
    this.hygieneRatingSmileyThird = hygieneRatingSmileyThird;
    this.hygieneRatings = hygieneRatings;
    this.omnibusText = omnibusText;
    this.omnibusTextDivider = omnibusTextDivider;
    this.orderFromLabel = orderFromLabel;
    this.orderFromValue = orderFromValue;
    this.paymentHeader = paymentHeader;
    this.paymentLogos = paymentLogos;
    this.pickupOpeningHoursContainer = pickupOpeningHoursContainer;
    this.pickupOpeningHoursHeader = pickupOpeningHoursHeader;
    this.restaurantAddressBox = restaurantAddressBox;
    this.serviceFeeInformation = serviceFeeInformation;
    this.smallMapsContainer = smallMapsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root given to the constructor, typed as NestedScrollView rather than the View
    // that the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. Passing the parent
    // still lets LayoutInflater build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_restaurant_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The labeled block runs the lookups in sequence. Each break skips past the constructor call
    // to the error path, with id still holding the failed lookup. For example, if colophonContent
    // and colophonHeader exist but colophonRestaurantEmail does not, id holds
    // R.id.colophonRestaurantEmail when the block is left.
    missingId: {
      // id is reassigned before every lookup, so at any break it names the view checked most
      // recently.
      id = R.id.colophonContent;
      // The lookup is generic and returns the type the variable declares. A view with the right id
      // but a different class fails with a ClassCastException at this assignment, not with the
      // missing-view error.
      LinearLayout colophonContent = ViewBindings.findChildViewById(rootView, id);
      if (colophonContent == null) {
        break missingId;
      }

      id = R.id.colophonHeader;
      TakeawayTextView colophonHeader = ViewBindings.findChildViewById(rootView, id);
      if (colophonHeader == null) {
        break missingId;
      }

      id = R.id.colophonRestaurantEmail;
      TakeawayTextView colophonRestaurantEmail = ViewBindings.findChildViewById(rootView, id);
      if (colophonRestaurantEmail == null) {
        break missingId;
      }

      id = R.id.colophonText;
      TakeawayTextView colophonText = ViewBindings.findChildViewById(rootView, id);
      if (colophonText == null) {
        break missingId;
      }

      id = R.id.deliveryContainer;
      ConstraintLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.deliveryCostsRows;
      LinearLayout deliveryCostsRows = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostsRows == null) {
        break missingId;
      }

      id = R.id.deliveryCostsSimpleLabel;
      TakeawayTextView deliveryCostsSimpleLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostsSimpleLabel == null) {
        break missingId;
      }

      id = R.id.deliveryCostsTopLabel;
      TakeawayTextView deliveryCostsTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostsTopLabel == null) {
        break missingId;
      }

      id = R.id.deliveryHeader;
      TakeawayTextView deliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryHeader == null) {
        break missingId;
      }

      id = R.id.deliveryOpeningHoursContainer;
      LinearLayout deliveryOpeningHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOpeningHoursContainer == null) {
        break missingId;
      }

      id = R.id.deliveryOpeningHoursHeader;
      TakeawayTextView deliveryOpeningHoursHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOpeningHoursHeader == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, and id is not updated here.
      // A root of any other type throws ClassCastException at this cast instead of reaching the
      // missing-view error.
      NestedScrollView fragmentRestaurantInfoContainer = (NestedScrollView) rootView;

      id = R.id.hygieneRatingContainer;
      ConstraintLayout hygieneRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingContainer == null) {
        break missingId;
      }

      id = R.id.hygieneRatingDate;
      TakeawayTextView hygieneRatingDate = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingDate == null) {
        break missingId;
      }

      id = R.id.hygieneRatingHeader;
      TakeawayTextView hygieneRatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingHeader == null) {
        break missingId;
      }

      id = R.id.hygieneRatingSmileyFirst;
      ImageView hygieneRatingSmileyFirst = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingSmileyFirst == null) {
        break missingId;
      }

      id = R.id.hygieneRatingSmileyFourth;
      ImageView hygieneRatingSmileyFourth = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingSmileyFourth == null) {
        break missingId;
      }

      id = R.id.hygieneRatingSmileySecond;
      ImageView hygieneRatingSmileySecond = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingSmileySecond == null) {
        break missingId;
      }

      id = R.id.hygieneRatingSmileyThird;
      ImageView hygieneRatingSmileyThird = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingSmileyThird == null) {
        break missingId;
      }

      id = R.id.hygieneRatings;
      LinearLayout hygieneRatings = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatings == null) {
        break missingId;
      }

      id = R.id.omnibusText;
      TakeawayTextView omnibusText = ViewBindings.findChildViewById(rootView, id);
      if (omnibusText == null) {
        break missingId;
      }

      id = R.id.omnibusTextDivider;
      View omnibusTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (omnibusTextDivider == null) {
        break missingId;
      }

      id = R.id.orderFromLabel;
      TakeawayTextView orderFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderFromLabel == null) {
        break missingId;
      }

      id = R.id.orderFromValue;
      TakeawayTextView orderFromValue = ViewBindings.findChildViewById(rootView, id);
      if (orderFromValue == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      TakeawayTextView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.id.paymentLogos;
      GridLayout paymentLogos = ViewBindings.findChildViewById(rootView, id);
      if (paymentLogos == null) {
        break missingId;
      }

      id = R.id.pickupOpeningHoursContainer;
      LinearLayout pickupOpeningHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupOpeningHoursContainer == null) {
        break missingId;
      }

      id = R.id.pickupOpeningHoursHeader;
      TakeawayTextView pickupOpeningHoursHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickupOpeningHoursHeader == null) {
        break missingId;
      }

      id = R.id.restaurantAddressBox;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // bound as a whole.
      View restaurantAddressBox = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAddressBox == null) {
        break missingId;
      }
      // The nested layout is bound only after the null check above, so its bind method never
      // receives null.
      MenuCardInfoAddressBinding binding_restaurantAddressBox = MenuCardInfoAddressBinding.bind(restaurantAddressBox);

      id = R.id.serviceFeeInformation;
      TakeawayTextView serviceFeeInformation = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeInformation == null) {
        break missingId;
      }

      id = R.id.smallMapsContainer;
      MapWrapperLayout smallMapsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallMapsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice: once as the binding
      // root and once as fragmentRestaurantInfoContainer.
      return new FragmentRestaurantInfoBinding((NestedScrollView) rootView, colophonContent,
          colophonHeader, colophonRestaurantEmail, colophonText, deliveryContainer,
          deliveryCostsRows, deliveryCostsSimpleLabel, deliveryCostsTopLabel, deliveryHeader,
          deliveryOpeningHoursContainer, deliveryOpeningHoursHeader, fragmentRestaurantInfoContainer,
          hygieneRatingContainer, hygieneRatingDate, hygieneRatingHeader, hygieneRatingSmileyFirst,
          hygieneRatingSmileyFourth, hygieneRatingSmileySecond, hygieneRatingSmileyThird,
          hygieneRatings, omnibusText, omnibusTextDivider, orderFromLabel, orderFromValue,
          paymentHeader, paymentLogos, pickupOpeningHoursContainer, pickupOpeningHoursHeader,
          binding_restaurantAddressBox, serviceFeeInformation, smallMapsContainer);
    }
    // Turns the numeric id into its resource name for the message, for example
    // "com.telvinor.android:id/colophonHeader". This makes the missing view identifiable without
    // looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the block ends in a return. The message names the
    // first missing view only, even when several are absent. The local string reuses the label's
    // name, which Java allows because labels and variables have separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
