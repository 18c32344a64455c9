package com.telvinor.android.di.components

import com.telvinor.android.activity.fragment.BrazeModalFragmentImpl
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl
import com.telvinor.android.activity.fragment.PromotionModalBottomSheetFragmentImpl
import com.telvinor.android.activity.fragment.PromotionModalDialogFragmentImpl
import dagger.Subcomponent

/**
 * Subcomponent for the feature screens outside the order flow: promotions, tipping, order number
 * and support.
 */
@Subcomponent
interface FeatureComponent {
    fun inject(fragment: PromotionBannerFragmentImpl)
    fun inject(fragment: PromotionModalDialogFragmentImpl)
    fun inject(fragment: PromotionModalBottomSheetFragmentImpl)
    fun inject(fragment: BrazeModalFragmentImpl)
}
