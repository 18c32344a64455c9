/*
 * Combines the language and country repositories into one Config LiveData and otherwise forwards
 * each call to them. In init, a MediatorLiveData observes both the language and the country
 * LiveData and emits a Config whenever one changes while the other already has a value.
 * loadCountries also posts a Config once loading ends. Country lookups, changes and loading go to
 * CountryRepository, and language reads and changes go to LanguageRepository.
 */
package com.telvinor.android.repositories.config

import androidx.lifecycle.MediatorLiveData
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.JustEatCountries
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
class ConfigRepositoryImpl @Inject constructor(
    private val languageRepo: LanguageRepository,
    private val countryRepository: CountryRepository
) : ConfigRepository {

    /**
     * Filled by the two observers in init through setValue, and by changeConfiguration through
     * postValue, which can be called off the main thread from the suspending loadCountries.
     */
    override val config = MediatorLiveData<Config>()

    override val countryList = countryRepository.getCountryList()

    override val countryLiveData = countryRepository.getCountryLiveData()

    override val currentLanguage: Language
        get() = languageRepo.currentLanguage
    override val justEatCountryList: List<JustEatCountries.JustEatCountry>
        get() = countryRepository.justEatCountryList
    override val country: Country?
        get() = countryRepository.getCountry()

    override val storedCountryCode: String?
        get() = countryRepository.storedCountryCode

    init {
        // Reads the country's current value. If no country has arrived yet, nothing is emitted
        // here, and the country observer emits the first Config later.
        config.addSource(languageRepo.language) { language ->
            val countryItem: Country? = countryRepository.getCountryLiveData().value

            if (countryItem != null) {
                config.setValue(Config(language, countryItem))
            }
        }

        // Emits only if a language already exists, so each of the two observers covers the case
        // where its own source arrives second.
        config.addSource(countryRepository.getCountryLiveData()) { countryItem ->
            val language: Language? = languageRepo.language.value

            if (language != null && countryItem != null) {
                config.setValue(Config(language, countryItem))
            }
        }
    }

    override fun changeLanguage(language: Language) {
        languageRepo.changeLanguage(language)
    }

    override fun changeCountry(country: Country) {
        countryRepository.changeCountry(country)
    }

    override fun changeCountry(countryIso: String) {
        countryRepository.changeCountry(countryIso)
    }

    override suspend fun loadCountries(): RequestResponse<List<Country>> {
        val response: RequestResponse<List<Country>> =
            countryRepository.loadCountries()

        // Runs whether or not the response succeeded. It posts a Config only if both a country and
        // a language are present at that point.
        changeConfiguration()

        return response
    }

    override fun loadJustEatCountries() {
        // Loads only while the list is empty, so repeated calls do not reload it.
        if (justEatCountryList.isEmpty()) {
            countryRepository.loadJustEatCountries()
        }
    }

    override suspend fun refreshCountry() {
        // The caller suspends until loadCurrentCountry finishes on the Default dispatcher.
        withContext(Dispatchers.Default) {
            countryRepository.loadCurrentCountry()
        }
    }

    override fun countryMatches(vararg internalCodes: String): Boolean {
        // Uses the LiveData's current value, so it returns false before any country is set or when
        // internalCodes is empty.
        return countryLiveData.value?.let { country ->
            internalCodes.contains(country.countryInternalCode)
        } ?: false
    }

    override fun languageIsCountryDefault(): Boolean {
        val countryItem = countryRepository.country
        val language = languageRepo.language.value

        // Returns false if either value is missing. Otherwise it returns true when the country and
        // language ISO codes match, ignoring case, or for the listed pairs. For example, country
        // "AT" with Language.DE is true.
        return (countryItem != null && language != null) && (
                countryItem.isoCode.equals(language.iso, ignoreCase = true) ||
                        (countryItem.isoCode == "DK" && language == Language.DA) ||
                        (countryItem.isoCode == "AT" && language == Language.DE) ||
                        (countryItem.isoCode == "CH" && language == Language.DE) ||
                        (countryItem.isoCode == "LU" && language == Language.DE) ||
                        (countryItem.isoCode == "BE" && language == Language.NL)
        )
    }

    private fun changeConfiguration() {
        val countryItem: Country? = countryRepository.country
        val language: Language? = languageRepo.language.value

        if (countryItem != null && language != null) {
            config.postValue(Config(language, countryItem))
        }
    }
}
