/*
 * Builds the list of order-time choices for the selected restaurant, or an error explaining why
 * none can be offered. It reads the server time for the current country and resolves the selected
 * restaurant ID. It then loads that restaurant in the current language with an ALWAYS cache policy
 * and reads the order mode. The same time and order mode drive the closed check, the open check
 * and the list of possible times. Failures come back as a `CommonError` inside `TResult` and are
 * not thrown.
 */
package com.telvinor.android.core.checkout.ordertime

import com.telvinor.android.commonkotlin.cachepolicy.CachePolicy
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantParameters
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.servertime.repository.ServerTimeRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import javax.inject.Inject

class GetAvailableTimesForOrder @Inject constructor(
    private val serverTimeRepository: ServerTimeRepository,
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
    private val restaurantRepository: RestaurantRepository,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : NoParamsResultUseCase {

    override suspend fun execute(): TResult<List<String>, CommonError> {
        val serverTime = serverTimeRepository.getServerTime(countryRepository.getCountry())
        // Without a selected restaurant the method stops here, before any restaurant load, and
        // returns `NoRestaurantSelected`.
        val restaurantId = restaurantRepository.getSelectedRestaurantId() ?: return error(
            CommonError.NoRestaurantSelected
        )
        val restaurantParameters = RestaurantParameters(restaurantId, languageRepository.getCurrentLanguage())
        val restaurant =
            when (val result = restaurantRepository.getRestaurant(restaurantParameters, CachePolicy(CachePolicy.Type.ALWAYS))) {
                is TResult.Success -> result.value
                is TResult.Error -> return error(CommonError.Other(result.error))
            }
        val orderMode = orderModeAndOrderFlowRepository.getOrderMode()

        // The closed check runs before any slots are built, so a closed restaurant yields
        // `RestaurantClosed` with its name instead of a list.
        if (restaurant.isClosed(serverTime, orderMode)) return error(
            CommonError.RestaurantClosed(
                restaurant.name
            )
        )

        val availableTimeSlots = mutableListOf<String>()
        val orderTimes = restaurant.getPossibleOrderTimes(serverTime, orderMode)
        // "ASAP" is added first, so when the restaurant is open it always heads the list.
        if (restaurant.isOpen(serverTime, orderMode)) {
            availableTimeSlots.add("ASAP")
        }

        // Only the map's keys become labels, in the map's own iteration order; the values are
        // dropped.
        availableTimeSlots.addAll(orderTimes.keys)
        // If the restaurant is not open and has no possible times, the list would be empty; adding
        // "ASAP" means a successful result is never empty.
        if (availableTimeSlots.isEmpty()) availableTimeSlots.add("ASAP")

        return success(availableTimeSlots)
    }
}
