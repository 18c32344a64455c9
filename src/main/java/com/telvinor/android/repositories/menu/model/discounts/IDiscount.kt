/*
 * Declares the contract each menu discount fulfils to check its availability and size rules and
 * work out what a basket earns from it.
 */
package com.telvinor.android.repositories.menu.model.discounts

import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartDiscount
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal
import java.util.Calendar

/** A discount of the menu and how it applies to a basket. */
interface IDiscount {
    /**
     * Turns a price into the discount on it.
     */
    fun calculateDiscount(price: BigDecimal): BigDecimal
    /**
     * Gives what the product counts towards the minimum order under this discount.
     */
    fun calculateMovPrice(product: CartProduct, orderMode: OrderMode): BigDecimal
    /**
     * The overload with an index also checks the size against a position.
     */
    fun isSizeValid(sizeId: String, index: Int): Boolean
    fun isSizeValid(sizeId: String): Boolean
    /**
     * The overload with a mode also checks the order mode.
     */
    fun isAvailable(calendar: Calendar, orderMode: OrderMode): Boolean
    fun isAvailable(calendar: Calendar): Boolean
    /**
     * Tells whether the discount supports that order mode.
     */
    fun isOrderModeSupported(orderMode: OrderMode): Boolean

    /** What the basket earns of this discount. */
    fun validateDiscount(cart: Cart, orderMode: OrderMode): ArrayList<CartDiscount>
}
