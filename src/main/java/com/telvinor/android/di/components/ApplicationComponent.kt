package com.telvinor.android.di.components

import android.content.Context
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

    fun orderFlowComponent(): OrderFlowComponent
    fun featureComponent(): FeatureComponent
}
