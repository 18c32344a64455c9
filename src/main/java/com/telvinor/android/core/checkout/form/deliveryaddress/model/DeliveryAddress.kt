/*
 * Holds a checkout delivery address. Street and city are required, while the saved address id,
 * postcode, access code and apartment or store details are optional and default to null.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.model

data class DeliveryAddress(
    val userAddressId: String? = null,
    val streetNameAndHouseNumber: StreetNameAndHouseNumber,
    val postcode: Postcode? = null,
    val city: City,
    val accessCode: String? = null,
    val apartmentName: String? = null,
    /** Additional data for apartment */
    val door: String? = null,
    val entrance: String? = null,
    val flatNumber: String? = null,
    val floor: String? = null,
    val intercom: String? = null,
    /** Additional data for stores */
    val stock: String? = null,
    val companyName: String = ""
)
