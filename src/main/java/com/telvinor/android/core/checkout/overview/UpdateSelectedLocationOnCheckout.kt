/*
 * Rewrites the stored selected location so that its delivery area comes from the saved delivery
 * address's postcode for the current country. execute checks the country, then the selected
 * location, then the location kind, then the address postcode. It returns an Error at the first
 * failed check and writes to the selected-location repository only after all checks pass.
 */
package com.telvinor.android.core.checkout.overview

import com.telvinor.android.base.NoParamsCompletableUseCase
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.throwable.InvalidPostcodeException
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.throwable.PostcodeException
import com.telvinor.android.util.CompletableResult

import javax.inject.Inject

/**
 * Updates the selected location with the postcode of the delivery address.
 */
class UpdateSelectedLocationOnCheckout @Inject constructor(
    val selectedLocationRepository: SelectedLocationRepository,
    val deliveryAddressRepository: DeliveryAddressRepository,
    val countryRepository: CountryRepository,
) : NoParamsCompletableUseCase() {
    override suspend fun execute(): CompletableResult {
        val country = countryRepository.getCountry()
            ?: return CompletableResult.Error(NoCountrySelectedException())

        val location = selectedLocationRepository.selectedLocation
            ?: return CompletableResult.Error(NoLocationSelectedException())

        // Any other location kind fails here, before any address lookup.
        if ((location !is SelectedLocation.Postcode) && (location !is SelectedLocation.Subarea)) {
            return CompletableResult.Error(PostcodeException("can only change postcode or subarea locations"))
        }

        // The address is looked up by the current location's delivery area and the country's ISO
        // code.
        val address = deliveryAddressRepository.getAddress(location.deliveryAreaId, country.isoCode)

        // This fails both when no address is stored and when its postcode is null or doesn't match
        // the strict regex. The exception then carries a null postcode if the address is missing.
        if (address == null || address.postcode?.let { country.strictPostcodeRegex.matches(it) } != true) {
            return CompletableResult.Error(InvalidPostcodeException(address?.postcode))
        }

        val deliveryAreaId = address.postcode?.let { country.postcodeToDeliveryAreaId(it) }
        // If the postcode maps to no delivery area, the stored location stays unchanged, yet
        // Completed is still returned.
        if (deliveryAreaId != null) {
            // The stored location always becomes a Postcode, even if it was a Subarea, keeping the
            // old coordinates, description and place reference.
            selectedLocationRepository.selectedLocation = (
                SelectedLocation.Postcode(
                    deliveryAreaId = deliveryAreaId,
                    latitude = location.latitude,
                    longitude = location.longitude,
                    description = location.description,
                    googlePlaceReference = location.googlePlaceReference,
                )
            )
        }
        return CompletableResult.Completed
    }
}
