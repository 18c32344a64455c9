/*
 * Returns the order flow held by the order mode and order flow repository. The value is always
 * wrapped in Success, so this use case never produces an Error itself.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The flow the order in progress goes through. */
class GetOrderFlow @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository
) : NoParamsResultUseCase<OrderFlow>() {

    override suspend fun execute(): Result<OrderFlow> = Result.Success(orderModeAndOrderFlowRepository.getOrderFlow())
}
