/*
 * Writes a country into the shared FakeCountryRepository object; later GetCountry and GetSearch
 * calls read that same object, so the change affects search results.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.temporary.TempCountryDomainModel
import com.telvinor.android.domain.search.repository.FakeCountryRepository
import javax.inject.Inject

class SetCountry @Inject constructor() {

    private val fakeCountryRepository = FakeCountryRepository

    suspend fun execute(params: Params) {
        return fakeCountryRepository.set(params.country)
    }

    data class Params(val country: TempCountryDomainModel)
}
