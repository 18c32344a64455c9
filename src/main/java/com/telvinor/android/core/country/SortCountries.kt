/*
 * Builds the country list for display from the config repository. The first entry keeps its place
 * and the rest are sorted by name in the current language.
 */
package com.telvinor.android.core.country

import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import javax.inject.Inject

class SortCountries @Inject constructor(
    private val configRepository: ConfigRepository
) {

    operator fun invoke(): List<Country> {
        val selectedLanguage = configRepository.currentLanguage.iso

        val result = ArrayList<Country>()

        // A null list value and an empty list both give an empty result.
        configRepository.countryList.value?.let { countryList ->
            if (countryList.isEmpty()) {
                return result
            }

            // The first country stays on top, the rest is sorted by localized name (English as fallback)
            val firstCountry = countryList[0]
            val restOfCountryList = countryList.subList(1, countryList.size).sortedWith { country1, country2 ->
                val country1Name = country1.name.map[selectedLanguage] ?: country1.name.map["en"]
                val country2Name = country2.name.map[selectedLanguage] ?: country2.name.map["en"]

                // compareValues sorts null first, so a country with neither a localized nor an
                // English name comes before named ones. For example, [X, C, B] becomes [X, B, C].
                compareValues(country1Name, country2Name)
            }

            result.add(firstCountry)
            result.addAll(restOfCountryList)
        }

        return result
    }

}
