package com.telvinor.android.repositories.addresses.model

import java.math.BigDecimal

/** What an employer lets a signed-in user spend on orders. */
data class TakeawayPayAllowance(val id: String, val companyName: String, val amount: BigDecimal)
