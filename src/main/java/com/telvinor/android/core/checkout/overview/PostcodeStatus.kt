/*
 * Models whether the delivery postcode changed at checkout and, for a changed one, any delivery
 * cost or minimum order value shift that comes with it; each case reduces to one canProceed flag.
 */
package com.telvinor.android.core.checkout.overview

import java.math.BigDecimal

sealed class PostcodeStatus {
    abstract val canProceed: Boolean

    object Unchanged : PostcodeStatus() {
        override val canProceed: Boolean = true
    }

    data class Changed(
        val newPostcode: String,
        val allowsDeliveryToNewPostcode: Boolean,
        val deliveryCostChange: DeliveryCostChange? = null,
        val minimumOrderValueChange: MinimumOrderValueChange? = null,
    ) : PostcodeStatus() {

        data class DeliveryCostChange(
            val oldDeliveryCost: BigDecimal,
            val newDeliveryCost: BigDecimal,
        )

        data class MinimumOrderValueChange(
            val oldMinimumOrderValue: BigDecimal,
            val newMinimumOrderValue: BigDecimal,
            // if true, the new minimum order value is reached
            val isReached: Boolean,
        )

        /**
         * True only when delivery to the new postcode is allowed, no cost change is set (even
         * equal old and new costs block), and any minimum order change is reached; for example,
         * allowed with an unreached minimum gives false.
         */
        override val canProceed: Boolean
            get() = allowsDeliveryToNewPostcode && deliveryCostChange == null && (minimumOrderValueChange?.isReached ?: true)
    }
}
