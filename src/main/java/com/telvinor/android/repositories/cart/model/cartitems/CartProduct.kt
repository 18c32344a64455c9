/*
 * Turns a menu product size with its chosen additions into the legacy Product that the basket and
 * its pricing work on. The init block copies the group's id and name, the size's prices and
 * exclusion flag, and one Choice per addition into the inherited fields. Pricing then goes through
 * the inherited methods, so both the menu's view and the basket's view describe the same unit.
 */
package com.telvinor.android.repositories.cart.model.cartitems

import com.telvinor.android.deprecateddata.Choice
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Addition
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import java.math.BigDecimal
import com.telvinor.android.deprecateddata.ProductSize as BasketSize

/**
 * A size of a menu product with the additions chosen for it, as the menu adds it to the basket,
 * where it is a [Product]. [amount] counts its units where the basket groups equal products.
 */
data class CartProduct(
    val productGroup: ProductGroup,
    val size: ProductSize,
    val additions: List<Addition> = emptyList()
) : Product() {

    /**
     * This is declared outside the primary constructor, so it takes no part in equals, hashCode or
     * copy, and every copy starts at 1. Cart.products sets it after copying; three equal units,
     * for example, give one entry with amount 3.
     */
    var amount: Int = 1

    /**
     * This id, followed by the list of choice ids, forms Cart.products' key, for example "s1[a1,
     * a2]".
     */
    val sizeId: String
        get() = size.id

    /**
     * Comes from the group's category, not from the size.
     */
    val categoryName: String
        get() = productGroup.category.name

    /**
     * Runs again for each copy(), so a copy always gets its inherited fields rebuilt from the
     * constructor values.
     */
    init {
        id = productGroup.id
        name = productGroup.name
        // Both prices are copied, so either order mode can price the unit later without going back
        // to the menu.
        selectedSize = BasketSize().apply {
            sizeid = size.id
            setName(size.name)
            deliveryPrice = size.deliveryPrice
            pickupPrice = size.pickupPrice
            isExcludedFromMinimum = size.isExcludedFromMinCost
        }
        // Keeps the order of additions, which also sets the order of ids in Cart.products' key.
        selectedChoices = ArrayList(additions.map { Choice(it.id, it.name, it.deliveryPrice, it.pickupPrice) })
    }

    /** The price of one unit, with or without its additions. */
    fun getPrice(orderMode: OrderMode, isAdditionIncluded: Boolean): BigDecimal =
        if (isAdditionIncluded) getPriceWithAdditions(orderMode) else getPrice(orderMode)

    /** What one unit counts towards the minimum order: nothing when its size is excluded from it. */
    fun getMovPrice(orderMode: OrderMode, isAdditionIncluded: Boolean): BigDecimal =
        if (size.isExcludedFromMinCost) BigDecimal.ZERO else getPrice(orderMode, isAdditionIncluded)
}
