/*
 * Passes the product prices and discount unchanged to the tipping component and wraps the subtotal
 * it returns in a success result.
 */
package com.telvinor.android.core.orderdetail.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.tipping.Tipping
import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject

class GetSubTotal @Inject constructor(
    private val tipping: Tipping
) : ResultUseCase<GetSubTotal.Params, BigDecimal>() {
    /**
     * The list, its entries and the discount may all be null; the tipping component decides how
     * nulls are counted.
     */
    data class Params(val productPrices: List<BigDecimal?>?, val discount: BigDecimal?)

    override suspend fun execute(params: Params): Result<BigDecimal> {
        return Result.Success(
            tipping.calculateSubTotal(params.productPrices, params.discount)
        )
    }
}
