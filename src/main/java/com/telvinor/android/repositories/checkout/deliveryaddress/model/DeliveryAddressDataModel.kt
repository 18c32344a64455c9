package com.telvinor.android.repositories.checkout.deliveryaddress.model

/** A delivery address as it is stored, for a delivery area of a country. */
data class DeliveryAddressDataModel(
    val deliveryAreaId: String,
    val countryIso: String,
    val userAddressId: String? = null,
    val streetNameAndHouseNumber: String,
    val postcode: String? = null,
    val city: String,
    val accessCode: String? = null,
    val apartmentName: String? = null,
    val door: String? = null,
    val entrance: String? = null,
    val flatNumber: String? = null,
    val floor: String? = null,
    val intercom: String? = null,
    val stock: String? = null,
    val companyName: String = ""
)
