/*
 * Describes a tip either by order id or by restaurant id; both cases expose an order total and an
 * optional order number.
 */
package com.telvinor.android.orderdetails

import java.math.BigDecimal

sealed class TippingData {
    abstract val orderTotal: BigDecimal
    abstract val orderNumber: String?

    data class OrderBased(val orderId: String,
        override val orderTotal: BigDecimal,
        override val orderNumber: String?) :
        TippingData()

    /**
     * Only this case keeps the free-text order information.
     */
    data class RestaurantBased(val restaurantId: String,
        val orderInformation: String?,
        override val orderTotal: BigDecimal,
        override val orderNumber: String?) :
        TippingData()
}
