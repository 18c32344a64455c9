/*
 * Saves a checkout delivery address for the selected location. It returns an Error when no
 * location or country is set, and an UnableToSaveException when the repository reports a failed
 * save. If the address has a postcode the validator accepts and the country maps it to a different
 * delivery area, a copy is first stored with that area's id, and the form mode recorded for the
 * selected area is copied to it. The address is then always stored with the selected location's
 * area id, and only that last save decides the result.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.throwable.UnableToSaveException
import com.telvinor.android.util.CompletableResult

import javax.inject.Inject

class SaveDeliveryAddress @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val countryRepository: CountryRepository,
    private val postcodeValidator: PostcodeValidator,
    private val mapper: DeliveryAddressMapper,
) : CompletableUseCase<DeliveryAddress>() {

    override suspend fun execute(params: DeliveryAddress): CompletableResult {
        val selectedLocation = selectedLocationRepository.selectedLocation
            ?: return CompletableResult.Error(NoLocationSelectedException())
        val deliveryAreaId = selectedLocation.deliveryAreaId
        // Both lookups must succeed before anything is written, so a missing location or country
        // leaves every repository untouched.
        val country = countryRepository.getCountry() ?: return CompletableResult.Error(NoCountrySelectedException())

        if (params.postcode != null &&
            postcodeValidator.validate(
                params.postcode,
                country,
            )
            == PostcodeValidator.Validation.VALID
        ) {
            // The postcode may map to no area (null), and then only the normal save below happens.
            val deliveryAreaIdFromPostcode = country.postcodeToDeliveryAreaId(params.postcode.text)
            if (deliveryAreaIdFromPostcode != null && deliveryAreaIdFromPostcode != deliveryAreaId) {
                TakeawayLog.log(
                    "Save deliveryaddress with " +
                        "different area id $deliveryAreaIdFromPostcode from selected location $deliveryAreaId",
                )

                val deliveryAddress = mapper.toDataModel(deliveryAreaIdFromPostcode, params, country.isoCode)
                // The Boolean from this save is not consulted, and the returned result comes from
                // the save at the end.
                deliveryAddressRepository.setAddress(deliveryAddress)

                // Copy the last-used form mode in this location for the pre-existing address
                // to the delivery address we're creating in a different location
                val formMode = checkoutFormModeRepository.get(country.isoCode, deliveryAreaId)
                // Only an existing mode is copied, so with none stored for the selected area the
                // postcode's area gets no mode here.
                if (formMode != null) {
                    checkoutFormModeRepository.set(country.isoCode, deliveryAreaIdFromPostcode, formMode)
                }
            }
        }

        val deliveryAddress = mapper.toDataModel(deliveryAreaId, params, country.isoCode)
        // For example, with area 5 selected and a postcode mapping to 7, saves happen with 7 and
        // then 5, and the result reflects only the save with 5.
        return if (deliveryAddressRepository.setAddress(deliveryAddress)) {
            CompletableResult.Completed
        } else {
            CompletableResult.Error(UnableToSaveException())
        }
    }
}
