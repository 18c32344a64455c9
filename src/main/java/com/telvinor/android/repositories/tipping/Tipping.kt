package com.telvinor.android.repositories.tipping

import java.math.BigDecimal
import javax.inject.Inject

/** The sums that a tip is offered on. */
class Tipping @Inject constructor() {

    /** The products' prices less the discount, never below zero; missing prices count as nothing. */
    fun calculateSubTotal(productPrices: List<BigDecimal?>?, discount: BigDecimal?): BigDecimal =
        (productPrices.orEmpty().filterNotNull().fold(BigDecimal.ZERO, BigDecimal::add) - (discount ?: BigDecimal.ZERO)).max(BigDecimal.ZERO)
}
