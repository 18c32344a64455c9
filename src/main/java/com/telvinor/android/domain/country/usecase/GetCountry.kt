/*
 * Use case that turns the repository's nullable country into a TResult, so callers handle a
 * missing selection as an error value instead of null.
 */
package com.telvinor.android.domain.country.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.throwable.NoCountrySelectedException
import javax.inject.Inject

/** The chosen country. */
class GetCountry @Inject constructor(private val countryRepository: CountryRepository) {
    /**
     * A null country gives Error wrapping a new NoCountrySelectedException, which is returned and
     * never thrown.
     */
    suspend fun execute(): TResult<Country, Throwable> =
        countryRepository.country?.let { TResult.Success(it) } ?: TResult.Error(NoCountrySelectedException())
}
