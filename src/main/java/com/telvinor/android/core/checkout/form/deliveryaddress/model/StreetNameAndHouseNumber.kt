/*
 * Wraps street name and house number as one text for DeliveryAddress.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.model

data class StreetNameAndHouseNumber(val text: String)
