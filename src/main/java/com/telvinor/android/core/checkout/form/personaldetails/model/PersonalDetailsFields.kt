/*
 * Wraps each personal-details field's text in its own type, so the three can't be passed in each
 * other's place.
 */
package com.telvinor.android.core.checkout.form.personaldetails.model

data class FullName(val text: String)

data class EmailAddress(val text: String)

data class PhoneNumber(val text: String)
