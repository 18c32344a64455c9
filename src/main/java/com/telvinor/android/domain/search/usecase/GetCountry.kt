/*
 * Returns the country held by the shared FakeCountryRepository object, the same instance that
 * SetCountry writes and GetSearch reads.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.temporary.TempCountryDomainModel
import com.telvinor.android.domain.search.repository.FakeCountryRepository
import javax.inject.Inject

class GetCountry @Inject constructor() {

    private val fakeCountryRepository = FakeCountryRepository
    suspend fun execute(): TempCountryDomainModel
            = fakeCountryRepository.get()
}
