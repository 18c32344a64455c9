/*
 * Validates the delivery address form field by field, each validator returning its own enum whose
 * type marks the field OK or ERROR. DeliveryAddressValidator runs all three and returns their
 * results in a fixed order: street, postcode, city. Empty input is reported apart from input in
 * the wrong form.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.validator

import com.telvinor.android.core.checkout.form.deliveryaddress.model.City
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.deliveryaddress.model.Postcode
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import com.telvinor.android.repositories.config.country.Country
import javax.inject.Inject

/** Checks each field of a delivery address: the street with its house number, the postcode and the city. */
class DeliveryAddressValidator @Inject constructor(
    private val streetNameAndHouseNumberValidator: StreetNameAndHouseNumberValidator,
    private val postcodeValidator: PostcodeValidator,
    private val cityValidator: CityValidator
) {
    /**
     * Every field is checked even when an earlier one fails, so the list always has three entries.
     */
    fun validate(address: DeliveryAddress, country: Country): List<DeliveryAddressValidation> = listOf(
        streetNameAndHouseNumberValidator.validate(address.streetNameAndHouseNumber, country.isoCode),
        postcodeValidator.validate(address.postcode, country),
        cityValidator.validate(address.city)
    )
}

/** A postcode is needed, in the country's strict form. */
class PostcodeValidator @Inject constructor() {
    /**
     * The empty check runs first, so blank text is ERROR_EMPTY rather than a pattern failure.
     */
    fun validate(postcode: Postcode?, country: Country) = when {
        postcode == null || postcode.text.isBlank() -> Validation.ERROR_EMPTY
        // Surrounding spaces are trimmed before matching, and matches needs the whole text to fit:
        // " 1234 AB " passes if "1234 AB" does.
        !country.strictPostcodeRegex.matches(postcode.text.trim()) -> Validation.ERROR_INVALID
        else -> Validation.VALID
    }

    /**
     * The type maps each outcome to OK or ERROR for the form.
     */
    enum class Validation(override val type: CheckoutFormValidation.Type) : DeliveryAddressValidation {
        VALID(CheckoutFormValidation.Type.OK),
        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR),
        ERROR_INVALID(CheckoutFormValidation.Type.ERROR),
    }
}

/** A city is needed. */
class CityValidator @Inject constructor() {
    /**
     * Whitespace-only text counts as empty.
     */
    fun validate(city: City) = if (city.text.isBlank()) Validation.ERROR_EMPTY else Validation.VALID

    enum class Validation(override val type: CheckoutFormValidation.Type) : DeliveryAddressValidation {
        VALID(CheckoutFormValidation.Type.OK),
        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR),
    }
}
