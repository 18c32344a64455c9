/*
 * Pairs the delivery note text with the persistent and showPlaceholder flags.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.model

data class DeliveryNote(
    val note: String,
    val persistent: Boolean,
    val showPlaceholder: Boolean
)
