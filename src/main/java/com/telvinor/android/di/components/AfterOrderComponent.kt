package com.telvinor.android.di.components

import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl
import com.telvinor.android.activity.success.SuccessPageActivityImpl
import com.telvinor.android.di.modules.analytics.TrackingManagerModule
import com.telvinor.android.di.modules.features.FeatureViewModelModule
import com.telvinor.android.di.modules.features.TippingModule
import com.telvinor.android.di.modules.orderflow.MenuModule
import com.telvinor.android.di.modules.orderflow.PromotionModule
import com.telvinor.android.di.modules.orderflow.RestaurantModule
import dagger.Subcomponent

/**
 * Subcomponent whose bindings come from these modules plus whatever its parent component exposes.
 */
@Subcomponent(
    modules = [
        TrackingManagerModule::class,
        FeatureViewModelModule::class,
        TippingModule::class,
        RestaurantModule::class,
        PromotionModule::class,
        MenuModule::class
    ]
)
interface AfterOrderComponent {
    /**
     * The builder has no setters, so nothing can be passed in at build time.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): AfterOrderComponent
    }
    /**
     * Each overload fills the injectable members of that activity type only.
     */
    fun inject(activity: OrderDetailsActivityImpl)
    fun inject(activity: SuccessPageActivityImpl)
}
