/*
 * Holds the display-ready product details built by ProductDetailsUiMapper, where image,
 * description and age label may be null and Discount pairs a badge label with text.
 */
package com.telvinor.android.productdetails.uimodel

data class ProductDetailsUiModel(
    val productImageUrl: String?,
    val productName: String,
    val productDescription: String?,
    val productPrice: String,
    val productDiscounts: List<Discount>,
    val inStock: Boolean,
    val outOfStockTitle: String,
    val ageRestriction: String?
) {

    data class Discount(val label: String, val description: String)
}
