/*
 * Classifies street-and-house-number text for a country as VALID or one of two errors, each
 * carrying the OK or ERROR type used by checkout form validation.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.validator

import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.deliveryaddress.model.StreetNameAndHouseNumber
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import com.telvinor.android.repositories.config.country.getAddressRegexByIsoCode

import javax.inject.Inject

class StreetNameAndHouseNumberValidator @Inject constructor() {

    fun validate(streetNameAndHouseNumber: StreetNameAndHouseNumber, countryIso: String) = with(streetNameAndHouseNumber.text) {
        when {
            isBlank() -> Validation.ERROR_EMPTY
            // The checks run in order, so text failing the country regex reports ERROR_EMPTY even
            // if it also lacks a digit.
            !getAddressRegexByIsoCode(countryIso).matches(this) -> Validation.ERROR_EMPTY
            !matches(HOUSE_NUMBER_REGEX) -> Validation.ERROR_NO_HOUSENUMBER
            else -> Validation.VALID
        }
    }

    enum class Validation(override val type: CheckoutFormValidation.Type) : DeliveryAddressValidation {
        VALID(CheckoutFormValidation.Type.OK),
        ERROR_NO_HOUSENUMBER(CheckoutFormValidation.Type.ERROR),
        ERROR_EMPTY(CheckoutFormValidation.Type.ERROR),
    }

    companion object {
        /**
         * Needs only one digit anywhere: "Main Street 12" passes, while "Main Street" gives
         * ERROR_NO_HOUSENUMBER.
         */
        val HOUSE_NUMBER_REGEX = ".*\\d+.*".toRegex()
    }
}
