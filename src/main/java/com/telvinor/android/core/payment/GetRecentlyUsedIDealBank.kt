/*
 * Reads the most recently used iDEAL bank name from the payment repository and returns it as a
 * success, even when the name is null.
 */
package com.telvinor.android.core.payment

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.payment.PaymentRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetRecentlyUsedIDealBank @Inject constructor(private val paymentRepository: PaymentRepository) :
    NoParamsResultUseCase<String?>() {
    override suspend fun execute() = Result.Success(paymentRepository.getRecentlyUsedIDealBankName())
}
