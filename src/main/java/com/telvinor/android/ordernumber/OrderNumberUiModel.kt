/*
 * Immutable screen state: the order number text and the logo URL to load.
 */
package com.telvinor.android.ordernumber

data class OrderNumberUiModel(
    val orderNumber: String,
    val logoUrl: String
)
