/*
 * Holds one takeaway pay allowance entry; its amount and isChecked can change after it is built.
 */
package com.telvinor.android.core.checkout.takeawaypay.model

import java.math.BigDecimal

data class TakeawayPayAllowanceModelView(
    val id: String,
    var amount: BigDecimal,
    val companyName: String,
    var isChecked: Boolean = false,
)
