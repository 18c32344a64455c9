/*
 * Loads the restaurant for the given id in the current language with cache policy ALWAYS, then
 * reads the selected location and asks the restaurant for its delivery details there. Each missing
 * step ends in its own Result.Error, so Success is returned only when the restaurant, the location
 * and the delivery details all exist.
 */
package com.telvinor.android.core.restaurantinfo

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetDeliveryDetails @Inject constructor(
    val restaurantRepository: RestaurantRepository,
    val selectedLocationRepository: SelectedLocationRepository,
    val languageRepository: LanguageRepository
) :
    ResultUseCase<GetDeliveryDetails.Parameters, DeliveryDetails>() {
    override suspend fun execute(params: Parameters): Result<DeliveryDetails> {
        val requestResponse = restaurantRepository.get(
            RestaurantParameters(params.restaurantId, languageRepository.getCurrentLanguage()),
            CachePolicy(CachePolicy.Type.ALWAYS)
        )
        // A failed response and a response without a restaurant both stop here, before the
        // selected location is read.
        val restaurant = requestResponse.successBody?.restaurant
            ?: return Result.Error("no restaurant")
        val location =
            selectedLocationRepository.selectedLocation ?: return Result.Error("no location")

        // A null from getDeliveryDetails becomes the error below instead of a Success.
        return restaurant.getDeliveryDetails(location)?.let { deliveryDetails ->
            Result.Success(deliveryDetails)
        } ?: run {
            Result.Error("no delivery area found")
        }
    }

    data class Parameters(val restaurantId: String)
}
