/*
 * Builds the query for the tip path from the order id, or from the restaurant id and order
 * information, then adds the amount and payment id and posts it.
 */
package com.telvinor.android.repositories.tipping.datasource

import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.tipping.TipDriverArguments
import java.math.BigDecimal
import javax.inject.Inject

/** Tells the back end of a paid tip, for an order or for the order just placed at a restaurant. */
class TipRemoteDataSource @Inject constructor(private val backendClient: BackendClient) {

    fun send(args: TipDriverArguments, amount: BigDecimal, paymentId: String): RequestResponse<String> {
        val order = when (args) {
            is TipDriverArguments.OrderBased -> mapOf("order" to args.orderId)
            is TipDriverArguments.RestaurantBased -> mapOf("restaurant" to args.restaurantId, "information" to args.orderInformation)
        }
        // toPlainString avoids exponent notation, e.g. an amount of 1E+1 is sent as 10.
        return backendClient.post("tip", order + mapOf("amount" to amount.toPlainString(), "payment" to paymentId))
    }
}
