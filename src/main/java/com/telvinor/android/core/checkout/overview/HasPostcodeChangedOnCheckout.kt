/*
 * Decides whether a postcode entered at checkout moves the order into a different delivery area
 * from the stored selected location, and if so what that means for delivery. `execute` first loads
 * the country, the language, the restaurant and the selected location, returning an error if any
 * is missing. It then compares delivery area ids and returns `Unchanged` when they match.
 * Otherwise it builds a postcode location and compares the restaurant's delivery details for both
 * locations. The two private helpers turn those details into optional cost and minimum-order-value
 * changes.
 */
package com.telvinor.android.core.checkout.overview

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.util.Result

import java.math.BigDecimal

import javax.inject.Inject

class HasPostcodeChangedOnCheckout @Inject constructor(
    val selectedLocationRepository: SelectedLocationRepository,
    val restaurantRepository: RestaurantRepository,
    val countryRepository: CountryRepository,
    val languageRepository: LanguageRepository,
) : ResultUseCase<HasPostcodeChangedOnCheckout.Parameters, PostcodeStatus>() {

    /**
     * `orderSubTotal` is used twice: to choose the delivery cost band for each location and to
     * test whether the new minimum order value is met.
     */
    data class Parameters(
        val restaurantId: String,
        val postcode: String,
        val orderSubTotal: BigDecimal
    )

    override suspend fun execute(parameters: Parameters): Result<PostcodeStatus> {
        val country: Country = countryRepository.country ?: return Result.Error("no country")
        val language: Language = languageRepository.currentLanguage
        val restaurantParameters = RestaurantParameters(parameters.restaurantId, language)
        val cachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)
        val restaurantResponse = restaurantRepository.get(restaurantParameters, cachePolicy)
            .successBody
        val restaurant = restaurantResponse?.restaurant ?: return Result.Error("no restaurant")
        val selectedLocation = selectedLocationRepository.selectedLocation ?: return Result.Error("no location selected")

        val newPostcodeDeliveryAreaId = country.postcodeToDeliveryAreaId(parameters.postcode)
        /**
         * A subarea selection is compared through its parent area id. Any other selection passes
         * its stored id through `postcodeToDeliveryAreaId`, so both sides of the comparison below
         * come from the same conversion.
         */
        val currentDeliveryAreaId =
            if (selectedLocation is SelectedLocation.Subarea) {
                selectedLocation.parentDeliveryAreaId
            } else {
                country.postcodeToDeliveryAreaId(selectedLocation.deliveryAreaId)
            }

        /**
         * When the areas match, no delivery details are read at all, so the restaurant's coverage
         * is never checked on this path.
         */
        return if (currentDeliveryAreaId == newPostcodeDeliveryAreaId) {
            Result.Success(PostcodeStatus.Unchanged)
        } else {
            // Only the delivery area changes here; coordinates, description and place reference
            // are copied from the current selection, so the details lookup below differs only by
            // area.
            val newLocation =
                SelectedLocation.Postcode(
                    deliveryAreaId = newPostcodeDeliveryAreaId,
                    latitude = selectedLocation.latitude,
                    longitude = selectedLocation.longitude,
                    description = selectedLocation.description,
                    googlePlaceReference = selectedLocation.googlePlaceReference
                )

            val newDeliveryDetails = restaurant.getDeliveryDetails(newLocation)
            // Missing details for the current location is an error, while missing details for the
            // new location is a valid result that reports delivery as not allowed.
            val currentDeliveryDetails =
                restaurant.getDeliveryDetails(selectedLocation) ?: return Result.Error(
                    "no delivery details found from selected location"
                )
            if (newDeliveryDetails == null) {
                Result.Success(
                    PostcodeStatus.Changed(
                        newPostcode = parameters.postcode,
                        allowsDeliveryToNewPostcode = false
                    )
                )
            } else {
                // Either change is null when its old and new values are equal, so a `Changed`
                // status can carry neither change if only the area differs.
                val movChanged = calculateMovChange(
                    parameters.orderSubTotal,
                    currentDeliveryDetails,
                    newDeliveryDetails
                )
                val deliveryCostChanged = calculateDeliveryCostChange(
                    parameters.orderSubTotal,
                    currentDeliveryDetails,
                    newDeliveryDetails
                )
                Result.Success(
                    PostcodeStatus.Changed(
                        newPostcode = parameters.postcode,
                        allowsDeliveryToNewPostcode = true,
                        deliveryCostChange = deliveryCostChanged,
                        minimumOrderValueChange = movChanged,
                    )
                )
            }
        }
    }

    /**
     * Each location's cost comes from the band `CartTools` picks for the subtotal, and a missing
     * band counts as zero cost. For example, an old band costing 2.50 and no matching new band
     * give a change from 2.50 to 0.
     */
    private fun calculateDeliveryCostChange(
        subtotal: BigDecimal,
        selectedDeliveryDetails: DeliveryDetails,
        postcodeDeliveryDetails: DeliveryDetails
    ): PostcodeStatus.Changed.DeliveryCostChange? {
        val originalDeliveryCostRange =
            CartTools.calculateDeliveryCost(selectedDeliveryDetails.deliveryCostRanges, subtotal)
        val originalDeliveryCost = originalDeliveryCostRange?.deliveryCost ?: BigDecimal.ZERO

        val newDeliveryCostRange =
            CartTools.calculateDeliveryCost(postcodeDeliveryDetails.deliveryCostRanges, subtotal)
        val newDeliveryCost = newDeliveryCostRange?.deliveryCost ?: BigDecimal.ZERO

        return if (originalDeliveryCost != newDeliveryCost) PostcodeStatus.Changed.DeliveryCostChange(
            oldDeliveryCost = originalDeliveryCost,
            newDeliveryCost = newDeliveryCost
        ) else null
    }

    /**
     * The new value, not the old one, decides `isReached`. For example, an old minimum of 10, a
     * new minimum of 15 and a subtotal of 12 give a change with `isReached` false.
     */
    private fun calculateMovChange(
        subtotal: BigDecimal,
        selectedDeliveryDetails: DeliveryDetails,
        postcodeDeliveryDetails: DeliveryDetails
    ): PostcodeStatus.Changed.MinimumOrderValueChange? {
        val originalMov = selectedDeliveryDetails.minimumOrderCost
        val newMov = postcodeDeliveryDetails.minimumOrderCost

        return if (originalMov != newMov) PostcodeStatus.Changed.MinimumOrderValueChange(
            oldMinimumOrderValue = originalMov,
            newMinimumOrderValue = newMov,
            isReached = subtotal >= newMov
        ) else null
    }
}
