package com.telvinor.android.repositories.payment

import java.io.Serializable
import java.math.BigDecimal

/**
 * A way a restaurant takes payment ([PaymentMethod]'s ids) and the transaction costs it adds: a
 * fixed amount plus a percentage of the order.
 */
abstract class PaymentMethodAbstract(
    val id: Int,
    val transactionFixed: BigDecimal,
    val transactionPercentage: BigDecimal
) : Serializable
