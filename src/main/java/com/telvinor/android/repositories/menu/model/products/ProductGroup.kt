/*
 * Models a menu product whose sizes are kept in a LinkedHashMap, so iteration follows the menu's
 * order and the first size is the default.
 */
package com.telvinor.android.repositories.menu.model.products

import com.telvinor.android.deprecateddata.MenuViewType
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Category
import java.io.Serializable

/**
 * A product of the menu with its sizes, by size id in the menu's order; the first is the default.
 */
data class ProductGroup(
    val id: String,
    val name: String,
    val category: Category,
    val imagePath: String? = null,
    val isHighlighted: Boolean = false,
    val productSizes: LinkedHashMap<String, ProductSize>
) : MenuViewType, Serializable {

    /**
     * Throws NoSuchElementException when the group has no sizes.
     */
    val defaultSize: ProductSize
        get() = productSizes.values.first()

    /** Available while its category is, as the category was last validated. */
    val isAvailable: Boolean
        get() = category.isAvailable

    /**
     * Returns the ids in the menu's order.
     */
    fun getProductSizesIds() = productSizes.keys.toList()

    /**
     * Returns the first size in menu order that supports the mode, or null when none does.
     */
    fun getDefaultSizeByOrderMode(orderMode: OrderMode) = productSizes.values.firstOrNull { it.isOrderModeSupported(orderMode) }
}
