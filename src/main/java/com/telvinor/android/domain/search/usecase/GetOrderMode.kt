/*
 * Returns the order mode held by the shared FakeOrderModeRepository object, which GetSearch also
 * reads to filter restaurants.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.temporary.TempOrderModeDomainEnum
import com.telvinor.android.domain.search.repository.FakeOrderModeRepository
import javax.inject.Inject

class GetOrderMode @Inject constructor() {

    private val fakeOrderModeRepository = FakeOrderModeRepository
    suspend fun execute(): TempOrderModeDomainEnum
            = fakeOrderModeRepository.get()
}
