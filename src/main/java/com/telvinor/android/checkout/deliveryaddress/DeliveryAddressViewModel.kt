/*
 * Holds the delivery address for DeliveryAddressFragment as LiveData. load prefills the form, then
 * publishes the address saved for the selected location and the user's saved addresses.
 * onAddressChanged validates each edit and maps failing fields to translated messages. For a valid
 * address it saves the address and runs checkPostcode. restaurantId and userAddresses are kept
 * between calls: the first for the postcode check, the second to turn a picker index into a saved
 * address.
 */
package com.telvinor.android.checkout.deliveryaddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.checkout.deliveryaddress.mapper.UserAddressUIMapper
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressListItem
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.model.City
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.model.Postcode
import com.telvinor.android.core.checkout.form.deliveryaddress.model.StreetNameAndHouseNumber
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm
import com.telvinor.android.core.checkout.form.usecase.isValid
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout
import com.telvinor.android.core.checkout.overview.PostcodeStatus
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.repositories.userinfo.models.UserAddress
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.GetUserAddresses
import javax.inject.Inject

/**
 * The delivery address of the checkout form: prefilled from what was saved for the selected
 * location, checked as it is typed and saved once valid. A postcode in another area moves the
 * selected location there, if the restaurant delivers there.
 */
class DeliveryAddressViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val prefillCheckoutForm: PrefillCheckoutForm,
    private val saveDeliveryAddress: SaveDeliveryAddress,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper,
    private val deliveryAddressValidator: DeliveryAddressValidator,
    private val getUserAddresses: GetUserAddresses,
    private val userAddressUIMapper: UserAddressUIMapper,
    private val hasPostcodeChangedOnCheckout: HasPostcodeChangedOnCheckout,
    private val updateSelectedLocationOnCheckout: UpdateSelectedLocationOnCheckout,
    private val getBasket: GetBasket,
    private val getOrderMode: GetOrderMode
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Its order must match the order of the validator's results, because the two are paired by
     * position.
     */
    enum class Field { STREET, POSTCODE, CITY }

    val address: LiveData<DeliveryAddress?> = MutableLiveData()
    val errors: LiveData<Map<Field, String>> = MutableLiveData(emptyMap())
    val savedAddresses: LiveData<List<UserAddressListItem>> = MutableLiveData(emptyList())

    private var restaurantId: String? = null
    /**
     * onSavedAddressPicked reads entry index - 1, so this list must follow the order of
     * savedAddresses after its first entry.
     */
    private var userAddresses: List<UserAddress> = emptyList()

    fun load(restaurantId: String?) = launch {
        this@DeliveryAddressViewModel.restaurantId = restaurantId
        // Runs before the saved address is read; every step here runs in sequence within one
        // coroutine.
        prefillCheckoutForm.execute()
        // No selected location, or no address saved for its delivery area and country, gives null,
        // which clears the fields.
        address.mutable().value = selectedLocationRepository.selectedLocation?.let { location ->
            deliveryAddressRepository.getAddress(location.deliveryAreaId, country.isoCode)?.let { deliveryAddressMapper.toDomainModel(it) }
        }
        // When successValue() is null, the saved addresses stay as they were.
        getUserAddresses.execute().successValue()?.let { addresses ->
            val mapping = userAddressUIMapper.mapUserAddressListToUiModel(addresses)
            userAddresses = mapping.domainModel
            savedAddresses.mutable().value = mapping.uiModel
        }
    }

    /** The first entry enters a new address; the others are the saved addresses. */
    fun onSavedAddressPicked(index: Int) {
        // index - 1 skips the new-address option, so index 0 or an index past the list does
        // nothing. For example, index 2 picks userAddresses[1].
        val picked = userAddresses.getOrNull(index - 1) ?: return
        // Converted to the data model and back, so a picked address has the same form as a loaded
        // one; the new value refills the fields.
        address.mutable().value = deliveryAddressMapper.toDomainModel(deliveryAddressMapper.toDataModel("", picked, country.isoCode))
    }

    fun onAddressChanged(streetNameAndHouseNumber: String, postcode: String, city: String) = launch {
        // Keeps the id of the address last loaded or picked. The values are trimmed, so " Main
        // Street 1 " is checked as "Main Street 1".
        val changed = DeliveryAddress(
            userAddressId = address.value?.userAddressId,
            streetNameAndHouseNumber = StreetNameAndHouseNumber(streetNameAndHouseNumber.trim()),
            postcode = Postcode(postcode.trim()),
            city = City(city.trim())
        )
        val validations = deliveryAddressValidator.validate(changed, country)
        // Pairs fields with results by position and keeps only the errors. The message key is the
        // lowercased result, an underscore and the lowercased field, so for POSTCODE it ends in
        // _postcode. The map is mutable so that the postcode check can add its message.
        val fieldErrors = Field.values().zip(validations)
            .filter { (_, validation) -> validation.type == CheckoutFormValidation.Type.ERROR }
            .associate { (field, validation) -> field to TextProvider.get("checkout2", "delivery_address", validation.toString().lowercase() + "_" + field.name.lowercase()) }
            .toMutableMap()
        // Nothing is saved, and no postcode check runs, unless every field is valid.
        if (validations.isValid()) {
            saveDeliveryAddress.execute(changed)
            // The !! holds because changed was built with a Postcode above; the check's message
            // becomes the postcode field's error.
            checkPostcode(changed.postcode!!.text)?.let { fieldErrors[Field.POSTCODE] = it }
        }
        // Written last, so one update shows both validation and postcode errors, and an edit
        // without errors clears earlier ones.
        errors.mutable().value = fieldErrors
    }

    /** Moves the selected location to the postcode's area; an error when the restaurant doesn't deliver there. */
    private suspend fun checkPostcode(postcode: String): String? {
        val restaurantId = restaurantId ?: return null
        // Delivery is assumed when the order mode can't be read.
        val orderMode = getOrderMode.execute().successValue() ?: OrderMode.DELIVERY
        val subtotal = getBasket.execute(GetBasket.Parameters(restaurantId)).value.getBaseTotalPrice(orderMode)
        val status = hasPostcodeChangedOnCheckout.execute(HasPostcodeChangedOnCheckout.Parameters(restaurantId, postcode, subtotal)).successValue()
        // A null status, or any status other than Changed, gives no error and no move.
        if (status !is PostcodeStatus.Changed) return null
        // The location is not moved, and the message is shown on the postcode field.
        if (!status.allowsDeliveryToNewPostcode) return TextProvider.get("checkout2", "delivery_address", "postcode_not_delivered")
        updateSelectedLocationOnCheckout.execute()
        return null
    }
}
