package com.telvinor.android.di.components

import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl
import com.telvinor.android.activity.success.SuccessPageActivityImpl
import dagger.Subcomponent

/**
 * Subcomponent for the pages after an order, whose bindings come from its parent component;
 * DaggerApplicationComponent implements it.
 */
@Subcomponent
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
