package com.telvinor.android.repositories.cart.model.cartitems

import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import java.math.BigDecimal

/**
 * A discount that a basket earns: off its total, off what counts towards the minimum order, and
 * the products it was earned on.
 */
class CartDiscount(
    val discount: DiscountAbstract,
    val discountValue: BigDecimal,
    val discountValueMov: BigDecimal,
    val affectedProductNames: Array<out String?> = emptyArray()
)
