/*
 * Pairs a product name with its available times as text.
 */
package com.telvinor.android.checkout.overview

data class ProductNotAvailableForTime(
        val productName: String,
        val availableTimes: String
)
