/*
 * Picks an opening status for an order mode. Delivery uses deliveryOpeningStatus, while pickup and
 * dine-in share pickupOpeningStatus. Any other mode, or a status that is null, resolves to OPEN.
 */
package com.telvinor.android.repositories.restaurant

import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode

interface RestaurantModel {
    val deliveryOpeningStatus: OpeningStatus?
    val pickupOpeningStatus: OpeningStatus?

    fun getOpeningStatus(orderMode: OrderMode): OpeningStatus {
        // A missing status only prints a warning to stdout. The method still returns, falling back
        // to OPEN.
        if (deliveryOpeningStatus == null || pickupOpeningStatus == null) {
            println("Call validateOpeningStatus first!")
        }

        return when (orderMode) {
            OrderMode.DELIVERY -> deliveryOpeningStatus ?: OpeningStatus.OPEN
            OrderMode.PICKUP,
            OrderMode.DINE_IN -> pickupOpeningStatus ?: OpeningStatus.OPEN
            else -> OpeningStatus.OPEN
        }
    }
}
