/*
 * Dagger subcomponent that lists the screens it can fill with dependencies. Each inject call sets
 * the @Inject-annotated members of the passed fragment or activity from bindings this subcomponent
 * and its parent graph provide. A screen has to be injected before it reads any of those members.
 * To make a new screen injectable here, add an inject overload for it.
 */
package com.telvinor.android.di.components

import com.telvinor.android.activity.fragment.BrazeModalFragmentImpl
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl
import com.telvinor.android.activity.fragment.PromotionModalBottomSheetFragmentImpl
import com.telvinor.android.activity.fragment.PromotionModalDialogFragmentImpl
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl
import com.telvinor.support.ContactSupportFragment
import dagger.Subcomponent

/**
 * Subcomponent for the feature screens outside the order flow: promotions, tipping, order number
 * and support.
 */
@Subcomponent
interface FeatureComponent {
    /**
     * Dagger chooses the overload by the argument's declared type and injects only that type's
     * members, so pass the concrete class.
     */
    fun inject(fragment: PromotionBannerFragmentImpl)
    fun inject(fragment: PromotionModalDialogFragmentImpl)
    fun inject(fragment: PromotionModalBottomSheetFragmentImpl)
    fun inject(fragment: BrazeModalFragmentImpl)
    fun inject(activity: OrderNumberActivityImpl)
    fun inject(fragment: TipDriverFragmentImpl)
    fun inject(fragment: TipDriverInfoFragmentImpl)
    fun inject(fragment: ContactSupportFragment)
}
