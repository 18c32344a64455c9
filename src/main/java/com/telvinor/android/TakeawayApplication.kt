/*
 * Starts the app process. It sets up the stored preferences and the text source, builds the Dagger
 * application component, and keeps three of its parts in static fields that screens reach without
 * a Context. It is also the Dataset: it keeps the order mode in preferences and the product
 * remarks in memory. Anything that injects itself before onCreate has run finds the components
 * null.
 */
package com.telvinor.android

import android.app.Application
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.di.components.AfterOrderComponent
import com.telvinor.android.di.components.DaggerApplicationComponent
import com.telvinor.android.di.components.FeatureComponent
import com.telvinor.android.di.components.OrderFlowComponent
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.sharedprefs.Prefs

/**
 * The app's start: sets up the stored preferences and the texts, creates the hand-written
 * components that the screens inject themselves from, and holds the order in progress.
 */
class TakeawayApplication : Application(), Dataset {

    /**
     * Read from preferences on every access, so the mode survives restarts. DELIVERY is passed to
     * getValue as the fallback.
     */
    override var orderMode: OrderMode
        get() = OrderMode.getValue(Prefs.App.orderMode.get(), OrderMode.DELIVERY)
        set(value) = Prefs.App.orderMode.save(value.type)

    /**
     * Held only in memory, so the remarks are lost when the process ends.
     */
    override val productRemarkMap: MutableMap<String, String> = mutableMapOf()

    override fun onCreate() {
        super.onCreate()
        // Prefs and the text provider are set up before the component is built, so orderMode and
        // whatever the component creates find them ready.
        Prefs.init(this)
        TextProviderImpl.init(this)
        val component = DaggerApplicationComponent.factory().create(this)
        orderFlowComponent = component.orderFlowComponent()
        featureComponent = component.featureComponent()
        afterOrderComponentBuilder = component.afterOrderComponent()
    }

    companion object {
        /**
         * Null until onCreate. The contents call inject through ?., so before that their fields
         * stay unset.
         */
        @JvmStatic
        var orderFlowComponent: OrderFlowComponent? = null
            private set

        @JvmStatic
        var featureComponent: FeatureComponent? = null
            private set

        /**
         * The builder is kept rather than a single component, so every after-order page gets a
         * fresh component from build().
         */
        private var afterOrderComponentBuilder: AfterOrderComponent.Builder? = null

        /** A new component for a page after an order. */
        @JvmStatic
        fun getAfterOrderComponent(): AfterOrderComponent? = afterOrderComponentBuilder?.build()
    }
}
