/*
 * Maps a refund from the API model to the app model.
 */
package com.telvinor.android.repositories.orderdetails.mapper

import com.telvinor.android.repositories.orderdetails.model.Refund
import com.telvinor.android.repositories.orderdetails.result.RefundApiModel
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Has no state, so one instance can map any number of refunds.
 */
class RefundMapper @Inject constructor() {
    /**
     * A missing amount becomes zero, so the result is never null.
     */
    fun map(refund: RefundApiModel) = Refund(refund.amount ?: BigDecimal.ZERO)
}
