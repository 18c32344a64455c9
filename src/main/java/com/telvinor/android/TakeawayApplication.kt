package com.telvinor.android

import android.app.Application
import com.telvinor.android.di.components.ApplicationComponent
import com.telvinor.android.di.components.DaggerApplicationComponent
import com.telvinor.android.di.components.FeatureComponent
import com.telvinor.android.di.components.OrderFlowComponent

/**
 * The app's start: creates the hand-written components that the screens inject themselves from.
 */
class TakeawayApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val component = DaggerApplicationComponent.factory().create(this)
        applicationComponent = component
        orderFlowComponent = component.orderFlowComponent()
        featureComponent = component.featureComponent()
    }

    companion object {
        private var applicationComponent: ApplicationComponent? = null

        @JvmStatic
        var orderFlowComponent: OrderFlowComponent? = null
            private set

        @JvmStatic
        var featureComponent: FeatureComponent? = null
            private set
    }
}
