/*
 * Saves the given order mode through the repository and reports completion, and @Reusable lets
 * Dagger reuse one instance.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.util.CompletableResult
import dagger.Reusable
import javax.inject.Inject

@Reusable
class SetOrderMode @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository
) : CompletableUseCase<OrderMode>() {

    override suspend fun execute(params: OrderMode): CompletableResult.Completed {
        // The repository call runs before Completed is returned, and any exception it throws is
        // not caught.
        return CompletableResult.Completed.also {
            orderModeAndOrderFlowRepository.setOrderModeAndOrderFlow(params)
        }
    }

}
