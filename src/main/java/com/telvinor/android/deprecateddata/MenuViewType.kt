/*
 * Typed markers for menu list rows: a header exposes its products' ids, and a product-size row
 * adds a product id and title to its allergen data.
 */
package com.telvinor.android.deprecateddata

/** A row of the menu list: a category header, a product or the colophon. */
interface MenuViewType

/** A header of the menu list with the products shown under it. */
interface CategoryType : MenuViewType {
    val productIds: List<String>
}

/** A product size whose additives and allergens can be shown. */
interface ProductAdditivesAllergensProvider : AdditivesAllergensProvider {
    val productId: String
    override val title: String
}
