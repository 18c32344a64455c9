/*
 * Holds a delivery address city as a single text value.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.model

data class City(
    val text: String
)
