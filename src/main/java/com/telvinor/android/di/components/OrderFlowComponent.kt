/*
 * Dagger subcomponent with members-injection methods for the screens of the order flow. These
 * include list and menu contents, a country dialog, a video activity, product screens and the
 * checkout forms. Each inject call fills the screen's @Inject members from the bindings this
 * subcomponent reaches through its parent. Call it before the screen touches those members.
 * Screens that are not listed here cannot be injected through this component.
 */
package com.telvinor.android.di.components

import com.telvinor.android.activity.YoutubePlayerActivity
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.activity.content.checkout.CheckoutFormDetailsFragmentImpl
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.activity.content.RestaurantListContent
import com.telvinor.android.activity.dialog.CountrySelectDialog
import com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl
import com.telvinor.android.activity.fragment.ProductDetailsFragmentImpl
import com.telvinor.android.additivesallergens.AdditivesAllergensFragment
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressFragment
import com.telvinor.android.checkout.personaldetails.PersonalDetailsFragment
import dagger.Subcomponent

/**
 * Subcomponent for the screens of the order flow, from the restaurant list to checkout.
 */
@Subcomponent
interface OrderFlowComponent {
    /**
     * Overloads differ only in parameter type, and Dagger resolves each one by the declared class,
     * not the runtime subclass.
     */
    fun inject(content: RestaurantListContent)
    /**
     * Contents, dialogs, activities and fragments all share this one component, so they see the
     * same bindings.
     */
    fun inject(dialog: CountrySelectDialog)
    fun inject(activity: YoutubePlayerActivity)
    fun inject(content: MenuCardContent)
    fun inject(fragment: AgeVerificationFragmentImpl)
    fun inject(fragment: MenucardSearchFragment)
    fun inject(fragment: AdditivesAllergensFragment)
    fun inject(fragment: ProductDetailsFragmentImpl)
    fun inject(fragment: CheckoutFormDetailsFragmentImpl)
    fun inject(fragment: DeliveryAddressFragment)
    fun inject(fragment: PersonalDetailsFragment)
    fun inject(fragment: PromotionOptInFragmentImpl)
}
