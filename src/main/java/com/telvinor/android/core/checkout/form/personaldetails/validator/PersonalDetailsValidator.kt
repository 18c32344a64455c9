/*
 * Checks the personal details field by field and returns one verdict per field, each carrying an
 * OK or ERROR type for the checkout form.
 */
package com.telvinor.android.core.checkout.form.personaldetails.validator

import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import javax.inject.Inject

/** Checks the personal details: a name, an e-mail address and a phone number, all needed and well formed. */
class PersonalDetailsValidator @Inject constructor() {

    /**
     * The list always has three entries, in the order name, e-mail, phone, so callers can read a
     * field's verdict by position. Each field reports only its first failing check.
     */
    fun validate(details: PersonalDetails): List<Validation> = listOf(
        if (details.fullName.text.isBlank()) Validation.ERROR_NAME_EMPTY else Validation.VALID,
        when {
            details.emailAddress.text.isBlank() -> Validation.ERROR_EMAIL_EMPTY
            !EMAIL_REGEX.matches(details.emailAddress.text.trim()) -> Validation.ERROR_EMAIL_INVALID
            else -> Validation.VALID
        },
        when {
            details.phoneNumber.text.isBlank() -> Validation.ERROR_PHONE_EMPTY
            // "+31 (20) 123-456" has ten digits and passes, "12345" has five and fails, and a plus
            // anywhere but first fails.
            !PHONE_REGEX.matches(details.phoneNumber.text.trim()) -> Validation.ERROR_PHONE_INVALID
            else -> Validation.VALID
        }
    )

    enum class Validation(override val type: CheckoutFormValidation.Type) : CheckoutFormValidation {
        VALID(CheckoutFormValidation.Type.OK),
        ERROR_NAME_EMPTY(CheckoutFormValidation.Type.ERROR),
        ERROR_EMAIL_EMPTY(CheckoutFormValidation.Type.ERROR),
        ERROR_EMAIL_INVALID(CheckoutFormValidation.Type.ERROR),
        ERROR_PHONE_EMPTY(CheckoutFormValidation.Type.ERROR),
        ERROR_PHONE_INVALID(CheckoutFormValidation.Type.ERROR),
    }

    companion object {
        val EMAIL_REGEX = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+".toRegex()

        /** Digits, with spaces, dashes, brackets and a leading plus; at least six digits. */
        val PHONE_REGEX = "\\+?[0-9 ()-]*([0-9][ ()-]*){6,}".toRegex()
    }
}
