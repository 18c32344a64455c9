/*
 * ViewModel factory that looks up a Dagger-provided Provider by the requested class and returns
 * the instance it yields.
 */
package com.telvinor.android.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates the view models that the component provides, by class.
 */
class ViewModelInjectionFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * The lookup needs an exact class match, so a subclass absent from the map throws
     * IllegalArgumentException. The cast is unchecked because the map types its values only as
     * ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (creators[modelClass] ?: throw IllegalArgumentException("No view model $modelClass")).get() as T
}
