/*
 * Declares the app-wide graph: a factory binds the Context, and the component hands out the config
 * repository and three subcomponents, the after-order one through its Builder.
 */
package com.telvinor.android.di.components

import android.content.Context
import com.telvinor.android.repositories.config.ConfigRepository
import dagger.BindsInstance
import dagger.Component

/**
 * The app-wide component. Its subcomponents share its bindings; DaggerApplicationComponent is its
 * hand-written implementation.
 */
@Component
interface ApplicationComponent {
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): ApplicationComponent
    }

    fun configRepository(): ConfigRepository
    fun orderFlowComponent(): OrderFlowComponent
    fun featureComponent(): FeatureComponent
    fun afterOrderComponent(): AfterOrderComponent.Builder
}
