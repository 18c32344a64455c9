/*
 * Returns the order mode held by the order mode and order flow repository. The value is always
 * wrapped in Success, so this use case never produces an Error itself.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The order mode chosen for the order in progress. */
class GetOrderMode @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository
) : NoParamsResultUseCase<OrderMode>() {

    override suspend fun execute(): Result<OrderMode> = Result.Success(orderModeAndOrderFlowRepository.getOrderMode())
}
