/*
 * Rows of a grocery product's information list, in the order the grocery mapper builds them.
 */
package com.telvinor.android.productdetails.uimodel

/** A section of what a grocery product's details tell about it. */
sealed class GroceryDetailsListItemUiModel {
    data class InfoSection(val title: String, val text: String) : GroceryDetailsListItemUiModel()
    /**
     * Used for allergens marked verified, so the list can give it its own row type.
     */
    data class VerifiedInfoSection(val title: String, val text: String) : GroceryDetailsListItemUiModel()

    /** Who gives the information, and the address to mail about it. */
    data class Disclaimer(val text: String, val contactEmail: String) : GroceryDetailsListItemUiModel()
}
