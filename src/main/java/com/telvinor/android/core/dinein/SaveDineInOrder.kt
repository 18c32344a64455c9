/*
 * Saves a dine-in order number through the repository and wraps the returned row id in a Result.
 */
package com.telvinor.android.core.dinein

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class SaveDineInOrder @Inject constructor(
    private val dineInOrderRepository: DineInOrderRepository
) : ResultUseCase<SaveDineInOrder.Parameters, Long>() {

    override suspend fun execute(params: Parameters): Result<Long> {
        val rowId = dineInOrderRepository.saveDineInOrder(params.orderNumber)

        // Only -1 counts as failure. Any other value, including 0, is returned as a success.
        if (rowId != -1L) {
            return Result.Success(rowId)
        } else {
            return Result.Error("Couldn't add data")
        }
    }

    data class Parameters(
        val orderNumber: String,
    )
}
