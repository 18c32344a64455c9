/*
 * Decides whether the tip-the-driver option applies, and with what tip state. Both kinds of
 * parameters need the configured country first. An order id leads to an order details request with
 * cache policy NEVER, whose order mode and tipping status decide the answer. A restaurant id uses
 * the order mode currently in progress and reports no tip yet. The sealed Parameters keep the when
 * exhaustive.
 */
package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Whether the driver of an order can be tipped: in a country that has driver tipping, for a
 * delivery. For a placed order the back end tells its mode and its tip; for the order just placed
 * at a restaurant, the order mode in progress.
 */
class GetTippingAvailability @Inject constructor(
    private val configRepository: ConfigRepository,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val userRepository: UserRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val getOrderMode: GetOrderMode
) : ResultUseCase<GetTippingAvailability.Parameters, GetTippingAvailability.TippingAvailability>() {

    override suspend fun execute(params: Parameters): Result<TippingAvailability> {
        // Without a configured country nothing is requested, and the result is an error.
        val country = configRepository.country ?: return Result.Error("Error loading country")
        return when (params) {
            is Parameters.OrderBased -> {
                val response = orderDetailsRepository.get(
                    OrderDetailsRequestParameters(userRepository.getUser(), params.orderId, clientIdsRepository.clientId, country),
                    CachePolicy(CachePolicy.Type.NEVER)
                )
                // A failed request is an error carrying the request error's message, which may be
                // null.
                val order = response.successBody ?: return Result.Error(response.requestError?.message)
                // Tipping is enabled only when the country allows it and the order was a delivery.
                // A pickup order in such a country gives enabled false but still reports its
                // hasTipped and amount.
                Result.Success(
                    TippingAvailability(
                        country.isDriverTippingEnabled && order.orderMode == OrderMode.DELIVERY,
                        order.tippingStatus.hasTipped,
                        order.tippingStatus.amount
                    )
                )
            }
            is Parameters.RestaurantBased -> {
                // A failed order-mode lookup becomes null and so disables tipping. Nothing placed
                // can have been tipped yet, so hasTipped is false and the amount is null.
                val orderMode = (getOrderMode.execute() as? Result.Success)?.value
                Result.Success(TippingAvailability(country.isDriverTippingEnabled && orderMode == OrderMode.DELIVERY, false, null))
            }
        }
    }

    sealed class Parameters {
        data class OrderBased(val orderId: String) : Parameters()
        data class RestaurantBased(val restaurantId: String) : Parameters()
    }

    data class TippingAvailability(val enabled: Boolean, val hasTipped: Boolean?, val tipAmount: BigDecimal?)
}
