/*
 * Stores the chosen order mode by handing params.orderMode to FakeOrderModeRepository; the use
 * case adds no checks or mapping of its own, so the repository decides what setting means.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.temporary.TempOrderModeDomainEnum
import com.telvinor.android.domain.search.repository.FakeOrderModeRepository
import javax.inject.Inject

class SetOrderMode @Inject constructor() {

    private val fakeOrderModeRepository = FakeOrderModeRepository

    suspend fun execute(params: Params) {
        fakeOrderModeRepository.set(params.orderMode)
    }

    data class Params(
        val orderMode: TempOrderModeDomainEnum
    )
}
