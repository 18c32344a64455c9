/*
 * Shared base for view models: it exposes the country and language held by a config repository,
 * runs coroutines in viewModelScope on the main context and moves config loading to the IO
 * context. The analytics fields are set after construction by injection. The casting helpers
 * assume the LiveData passed in was created as the mutable or mediator type; they perform no
 * conversion.
 */
package com.telvinor.android.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.ConfigRepositoryImpl
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the app's view models: the chosen country and language, the analytics helpers that
 * BaseViewModel_MembersInjector fills, coroutines on the main context, and casts that let a
 * subclass write to the LiveData it exposes read-only.
 */
abstract class BaseViewModel(
    protected val configRepository: ConfigRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Builds a ConfigRepositoryImpl from the two repositories for subclasses given no
     * ConfigRepository; each such view model gets its own instance.
     */
    constructor(
        countryRepository: CountryRepository,
        languageRepository: LanguageRepository,
        dispatchers: CoroutineContextProvider
    ) : this(ConfigRepositoryImpl(languageRepository, countryRepository), dispatchers)

    /**
     * Set by BaseViewModel_MembersInjector; reading any of these lateinit fields before injection,
     * such as from a constructor or init block, throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var selectItemAnalyticsRepository: SelectItemAnalyticsRepository

    /** The chosen country; throws IllegalStateException while none is loaded. */
    val country: Country
        get() = configRepository.country ?: throw IllegalStateException("Country is not loaded")

    /**
     * Read from the repository on every access rather than cached here.
     */
    val language: Language
        get() = configRepository.currentLanguage

    /** Loads the countries, which selects the chosen one. */
    protected suspend fun loadConfig() {
        // Runs the load on the IO context and suspends the caller until it finishes.
        withContext(coroutineContextProvider.io) { configRepository.loadCountries() }
    }

    /**
     * Jobs belong to viewModelScope, so they are cancelled when the view model is cleared.
     */
    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(coroutineContextProvider.main, block = block)

    /**
     * Unchecked cast: a LiveData not created as MutableLiveData makes this throw
     * ClassCastException.
     */
    protected fun <T> mutable(liveData: LiveData<T>): MutableLiveData<T> = liveData as MutableLiveData<T>

    /**
     * JvmName keeps this extension from clashing on the JVM with mutable above, since both compile
     * to a method taking one LiveData.
     */
    @JvmName("mutableExtension")
    protected fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as MutableLiveData<T>

    /**
     * Same cast rule as mutable, for MediatorLiveData.
     */
    protected fun <T> mediator(liveData: LiveData<T>): MediatorLiveData<T> = liveData as MediatorLiveData<T>

    /** The value of a [Result.Success], or null for an error. */
    protected fun <T> successValue(result: Result<T>): T? = result.successValue()

    /**
     * Renamed for the same JVM clash, here with mediator above.
     */
    @JvmName("mediatorExtension")
    protected fun <T> LiveData<T>.mediator(): MediatorLiveData<T> = this as MediatorLiveData<T>
}
