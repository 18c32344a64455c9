package com.telvinor.android.repositories.prefilladdress.model

/** What is known of the delivery address before the form is filled in: the saved address picked, or the location's parts. */
data class PrefillAddress(
    val userAddressId: String? = null,
    val streetNameAndHouseNumber: String? = null,
    val postcode: String? = null,
    val city: String? = null
)
