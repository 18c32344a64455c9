/*
 * Rows of the additions list; the additions mapper emits each header followed by its group's
 * additions.
 */
package com.telvinor.android.productdetails.uimodel

/** A row of the additions of a product's details: a side dish's name, or one of its additions. */
sealed class ProductDetailsListItemUiModel {

    /** [subtitle] says how many to choose. */
    data class Header(val title: String, val subtitle: String) : ProductDetailsListItemUiModel()

    /**
     * price already includes its plus sign and currency, and warning is empty rather than null.
     * groupId links the row back to its side dish when it is tapped.
     */
    data class Addition(
        val id: String,
        val groupId: String,
        val title: String,
        val price: String,
        val nutritionFacts: String?,
        val warning: String,
        val isSelected: Boolean,
        val isProductSize: Boolean = false
    ) : ProductDetailsListItemUiModel()
}
