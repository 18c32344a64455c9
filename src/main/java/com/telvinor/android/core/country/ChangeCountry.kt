/*
 * Switches the app to another country and resets order state to match it. The country is changed
 * first and then read back, so the order-mode check sees the new country's settings. The use case
 * then saves the chosen order mode with the REGULAR order flow and clears the selected location.
 * It always returns Completed.
 */
package com.telvinor.android.core.country

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

class ChangeCountry @Inject constructor(
    val countryRepository: CountryRepository,
    val selectedLocationRepository: SelectedLocationRepository,
    val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository
) : CompletableUseCase<ChangeCountry.Parameters>() {

    override suspend fun execute(params: Parameters): CompletableResult {
        countryRepository.changeCountry(params.countryIso)
        val country = countryRepository.country
        val orderMode = orderModeAndOrderFlowRepository.getOrderMode()
        orderModeAndOrderFlowRepository.setOrderModeAndOrderFlow(
            if (country?.pickupEnabled == false || orderMode == OrderMode.DINE_IN) {
                OrderMode.DELIVERY
            } else {
                orderMode
            },
            OrderFlow.REGULAR
        )
        selectedLocationRepository.clearSelectedLocation()
        return CompletableResult.Completed
    }

    data class Parameters(
        val countryIso: String
    )
}
