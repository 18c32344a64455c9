/*
 * Holds the inputs for a tip flow, keyed either by a restaurant and its order information or by an
 * order id.
 */
package com.telvinor.android.tipping

import java.math.BigDecimal

sealed class TipDriverArguments {
    abstract val orderAmount: BigDecimal
    abstract val returnUrl: String
    /**
     * Every variant defaults this flag to true unless the caller passes false.
     */
    abstract val googlePaySupportedDevice: Boolean

    data class RestaurantBased(
        val restaurantId: String,
        val orderInformation: String,
        override val orderAmount: BigDecimal,
        override val returnUrl: String,
        override val googlePaySupportedDevice: Boolean = true
    ) : TipDriverArguments()

    data class OrderBased(
        val orderId: String,
        override val orderAmount: BigDecimal,
        override val returnUrl: String,
        override val googlePaySupportedDevice: Boolean = true
    ) : TipDriverArguments()
}
