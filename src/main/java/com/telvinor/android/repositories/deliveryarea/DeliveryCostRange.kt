package com.telvinor.android.repositories.deliveryarea

import java.io.Serializable
import java.math.BigDecimal

/**
 * A "simple" representation of the information we need for delivery cost ranges/brackets.
 *
 * @property minimumOrderValue The lower bound of the order cost for this delivery cost
 * @property maximumOrderValue The upper bound of the order cost for this delivery cost
 * @property deliveryCost The cost of delivery to charge on the order
 */
data class DeliveryCostRange(
    val minimumOrderValue: BigDecimal,
    val maximumOrderValue: BigDecimal,
    val deliveryCost: BigDecimal,
) : Serializable
