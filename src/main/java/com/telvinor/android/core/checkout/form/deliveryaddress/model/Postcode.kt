/*
 * Wraps a postcode as text, used as DeliveryAddress's optional postcode.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.model

data class Postcode(val text: String)
