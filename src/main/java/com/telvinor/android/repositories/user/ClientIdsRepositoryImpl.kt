/*
 * The no-argument call resolves countryRepository.currentCountry and then takes the same
 * per-country path.
 */
package com.telvinor.android.repositories.user

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import java.util.UUID
import javax.inject.Inject

/**
 * Client ids live in the backed-up Prefs; a country without one gets a new random id, kept from
 * then on.
 */
class ClientIdsRepositoryImpl @Inject constructor(
    private val countryRepository: CountryRepository
) : ClientIdsRepository {

    override fun getClientId(): String = getClientId(countryRepository.currentCountry)

    override fun getClientId(country: Country): String =
        Prefs.Backup.getClientId(country.isoCode).ifEmpty {
            UUID.randomUUID().toString().also { Prefs.Backup.setClientId(country.isoCode, it) }
        }
}
