package com.telvinor.android.repositories.config

import androidx.lifecycle.LiveData
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.JustEatCountries
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.service.RequestResponse

@Suppress("TooManyFunctions")
interface ConfigRepository {
    /**
     * Provides the configuration of the application ([Country] and [Language])
     */
    val config: LiveData<Config>

    /**
     * The list itself is nullable, so callers must handle null as well as an empty list.
     */
    val countryList: LiveData<List<Country>>

    val currentLanguage: Language

    val justEatCountryList: List<JustEatCountries.JustEatCountry>

    /**
     * Kept for existing observers. New code reads country instead, as the deprecation message
     * says.
     */
    @Deprecated("Do not use LiveData in Repositories. Use ConfigRepository#country")
    val countryLiveData: LiveData<Country?>

    /**
     * Read directly rather than observed. Null when the country repository returns no country.
     */
    val country: Country?

    val storedCountryCode: String?

    /**
     * Changes the user's language
     */
    fun changeLanguage(language: Language)

    /**
     * Changes the chosen country
     */
    fun changeCountry(country: Country)

    /**
     * Changes the country to use, but a predefined iso must be used
     */
    fun changeCountry(countryIso: String)

    /**
     * Loads the JustEat countries set
     */
    fun loadJustEatCountries()

    /**
     * Loads the current country
     */
    suspend fun refreshCountry()

    /**
     * Loads all countries
     */
    suspend fun loadCountries(): RequestResponse<List<Country>>

    /**
     * Checks if the country matches any of the given country codes
     */
    fun countryMatches(vararg internalCodes: String): Boolean

    /**
     * Checks if the language matches the chosen country, as the country can have different languages
     */
    fun languageIsCountryDefault(): Boolean

    companion object {
        /**
         * Builds ConfigRepositoryImpl directly from the two repositories, bypassing injection.
         */
        @Deprecated("Use the implementation")
        fun create(language: LanguageRepository, country: CountryRepository): ConfigRepository {
            return ConfigRepositoryImpl(language, country)
        }
    }
}
