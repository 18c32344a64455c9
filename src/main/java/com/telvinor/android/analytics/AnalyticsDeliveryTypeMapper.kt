/*
 * Maps an order mode to its analytics label. Any mode other than delivery, pickup or dine-in
 * throws IllegalArgumentException.
 */
package com.telvinor.android.analytics

import com.telvinor.android.repositories.enums.OrderMode
import javax.inject.Inject

class AnalyticsDeliveryTypeMapper @Inject constructor() {

    fun map(orderMode: OrderMode): String = when (orderMode) {
        OrderMode.DELIVERY -> "delivery"
        OrderMode.PICKUP -> "pickup"
        OrderMode.DINE_IN -> "dinein"
        else -> throw IllegalArgumentException("Order mode can not be DELIVERY_AND_PICKUP")
    }

}
