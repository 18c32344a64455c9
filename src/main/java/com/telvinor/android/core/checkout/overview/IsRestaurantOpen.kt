/*
 * Reports whether a restaurant is open at the current server time for the current order mode. The
 * server time is fetched for the configured country. The restaurant is loaded in the current
 * language, and the answer is the negation of its `isClosed` check. The only error case returned
 * here is when no restaurant comes back.
 */
package com.telvinor.android.core.checkout.overview

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.util.Result

import javax.inject.Inject

class IsRestaurantOpen @Inject constructor(
    val serverTimeRepository: ServerTimeRepository,
    val configRepository: ConfigRepository,
    val restaurantRepository: RestaurantRepository,
    val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository,
) : ResultUseCase<IsRestaurantOpen.Parameters, Boolean>() {

    data class Parameters(
        val restaurantId: String
    )

    override suspend fun execute(parameter: Parameters): Result<Boolean> {
        val serverTime = serverTimeRepository.getServerTime(configRepository.country)

        val params = RestaurantParameters(
            parameter.restaurantId,
            configRepository.currentLanguage,
        )
        /**
         * Both a failed response and a successful response without a restaurant lead to the same
         * error.
         */
        val restaurant = restaurantRepository.get(params, CachePolicy(CachePolicy.Type.ALWAYS))
            .successBody?.restaurant
            ?: return Result.Error("Failed to get an restaurant instance by Id")

        /**
         * Open is defined as not closed, using the server time fetched above rather than the
         * device clock.
         */
        return Result.Success(!restaurant.isClosed(serverTime, orderModeAndOrderFlowRepository.getOrderMode()))
    }
}
