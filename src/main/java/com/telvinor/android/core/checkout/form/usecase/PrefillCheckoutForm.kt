/*
 * Decides whether checkout opens as the full form or a summarized one for the current country and
 * delivery area, and prefills the stored delivery address and personal details along the way.
 * execute reads the order mode, country and selected location, and returns early with a mode
 * already cached for that country and area. Otherwise it copies a logged-in user's name, email,
 * phone and a matching saved address into the repositories. It then validates the stored address
 * (delivery only) and personal details, and writes the prefill address into the delivery
 * repository whenever either fails. Each mode computed after the cache check is stored through
 * success, keyed by country ISO code and delivery area id.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.models.UserAddress
import com.telvinor.android.util.Result
import javax.inject.Inject

class PrefillCheckoutForm @Inject constructor(
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val prefillAddressRepository: PrefillAddressRepository,
    private val countryRepository: CountryRepository,
    private val userInfoRepository: UserInfoRepository,
    private val userRepository: UserRepository,
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper,
    private val personalDetailsMapper: PersonalDetailsMapper,
    private val deliveryAddressValidator: DeliveryAddressValidator,
    private val personalDetailsValidator: PersonalDetailsValidator,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository
) : NoParamsResultUseCase<CheckoutFormMode>() {

    /**
     * Writes to the repositories as a side effect, so the order of the steps below decides which
     * stored values the validators see.
     */
    override suspend fun execute(): Result<CheckoutFormMode> {
        val orderMode = orderModeAndOrderFlowRepository.getOrderMode()
        // A missing country or delivery area id ends with Result.Error before anything is written
        // or cached.
        val country =
            countryRepository.getCountry() ?: return Result.Error("missing country")
        val selectedLocation = selectedLocationRepository.selectedLocation
        val deliveryAreaId =
            selectedLocation?.deliveryAreaId ?: return Result.Error("missing delivery area id")

        // An empty PrefillAddress stands in when none is stored, so the address lookup and the
        // final prefill below always have a value.
        val prefillAddress = prefillAddressRepository.getPrefillAddress() ?: PrefillAddress()
        // A cached mode wins over everything else, so repeat calls for the same country and area
        // change no stored details.
        checkoutFormModeRepository[country.isoCode, deliveryAreaId]?.let {
            return Result.Success(it)
        }

        val user = userRepository.getUser()
        if (user.isLoggedIn) {
            // A phone number from the matched saved address takes precedence over the user's own
            // number.
            var phoneNumber: String? = null

            // Blank names and emails are skipped, so they never replace values already stored.
            user.displayName.takeIf { it.isNotBlank() }?.let {
                personalDetailsRepository.setFullName(it)
            }

            user.email?.takeIf { it.isNotBlank() }?.let {
                personalDetailsRepository.setEmailAddress(it)
            }

            if (orderMode == OrderMode.DELIVERY) {
                val listAddress = userInfoRepository.getAddresses(
                    UserInfoParameters(
                        user.usernameOrEmail.toString(),
                        user.token.toString(),
                        country
                    )
                )
                // If successBody is null, every lookup below yields null and no saved address is
                // used.
                val addresses = listAddress.successBody
                // For a subarea, the postcode match uses the parent area's id rather than the
                // subarea's own id.
                val deliveryAreaIdFromPostcode = if (selectedLocation is SelectedLocation.Subarea) {
                    selectedLocation.parentDeliveryAreaId
                } else {
                    deliveryAreaId
                }
                // Preference order: the saved address whose id equals the prefill's userAddressId,
                // then one in the same delivery area, then one whose postcode contains the
                // (parent) area id.
                val addressPrefill =
                    addresses?.firstOrNull { it.addressId == prefillAddress.userAddressId }
                        ?: addresses?.firstOrNull { it.deliveryAreaId == deliveryAreaId }
                        ?: addresses?.firstOrNull { it.postcode?.contains(deliveryAreaIdFromPostcode) == true }
                if (addressPrefill != null) {
                    //If there is a user address then prefill the delivery address from it and take its
                    //phone number
                    addressPrefill.phoneNumber?.takeIf { it.isNotBlank() }?.let {
                        phoneNumber = it
                    }
                    // Stored under the selected deliveryAreaId even when the match came from the
                    // parent area's postcode.
                    prefillFromUserAddress(deliveryAreaId, addressPrefill)
                }
            }

            //The phone number comes from the matching user address, else from the user
            (phoneNumber ?: user.phoneNumber)?.takeIf { it.isNotBlank() }?.let {
                personalDetailsRepository.setPhoneNumber(it)
            }
        }

        //If after user prefill (or without logged in user) address is valid then skip
        val addressIsValid = if (orderMode == OrderMode.DELIVERY) {
            // No stored address counts as invalid.
            val address = deliveryAddressRepository.getAddress(deliveryAreaId, country.isoCode)
                ?.let { deliveryAddressMapper.toDomainModel(it) }
            address != null && deliveryAddressValidator.validate(address, country).isValid()
        } else {
            // Pickup and other non-delivery modes never block on the address.
            true
        }

        //If personal details are valid as well then skip
        val personalDetails = personalDetailsRepository.getPersonalDetails()
        val personalDetailsIsValid = personalDetailsValidator.validate(
            personalDetailsMapper.mapToDomainModel(
                personalDetails
            )
        ).isValid()
        if (personalDetailsIsValid && addressIsValid) {
            return success(CheckoutFormMode.SUMMARIZED, country, deliveryAreaId)
        }

        // Reached only when something failed validation; this replaces any stored delivery
        // address, including one just written from a saved user address.
        prefillFromSelectedLocation(deliveryAreaId, prefillAddress)
        // && binds tighter than ||, so this reads (delivery and prefill address invalid) or
        // personal details invalid. Example: delivery with valid personal details, an invalid
        // stored address but a valid prefill address gives SUMMARIZED; a non-delivery mode
        // reaching here always has invalid personal details, so it gives FULL_FORM.
        val fullCheckoutFormNeeded =
            orderMode == OrderMode.DELIVERY &&
                !deliveryAddressValidator.validate(
                    deliveryAddressMapper.toDomainModel(
                        prefillAddress,
                        country.isoCode
                    ),
                    country
                ).isValid() ||
                !personalDetailsIsValid
        return success(
            if (fullCheckoutFormNeeded) CheckoutFormMode.FULL_FORM else CheckoutFormMode.SUMMARIZED,
            country,
            deliveryAreaId
        )
    }

    /**
     * Caches the mode so later calls return it at the early cache check.
     */
    private fun success(
        mode: CheckoutFormMode,
        country: Country,
        deliveryAreaId: String
    ): Result.Success<CheckoutFormMode> {
        checkoutFormModeRepository[country.isoCode, deliveryAreaId] = mode
        return Result.Success(mode)
    }

    /**
     * Uses the repository's current country rather than the country read in execute.
     */
    suspend fun prefillFromSelectedLocation(deliveryAreaId: String, selectedLocation: PrefillAddress) =
        deliveryAddressRepository.setAddress(
            deliveryAddressMapper.toDataModel(
                deliveryAreaId,
                selectedLocation,
                countryRepository.getCurrentCountry().isoCode
            )
        )

    suspend fun prefillFromUserAddress(deliveryAreaId: String, address: UserAddress) {
        deliveryAddressRepository.setAddress(
            deliveryAddressMapper.toDataModel(
                deliveryAreaId,
                address,
                countryRepository.getCurrentCountry().isoCode
            )
        )
    }

}
