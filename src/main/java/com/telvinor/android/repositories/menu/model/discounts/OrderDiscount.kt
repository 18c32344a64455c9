/*
 * Gives a whole-order discount once the cart total reaches a minimum. validateDiscount adds the
 * base total and the plastic bag price for the given order mode. If minAmount does not exceed that
 * sum, it returns one CartDiscount that calculateDiscount works out from the sum; otherwise it
 * returns an empty list. The fields other than minAmount pass to DiscountAbstract with algorithm
 * type ORDER.
 */
package com.telvinor.android.repositories.menu.model.discounts

import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartDiscount
import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal

data class OrderDiscount(
    override val id: String,
    override val name: String,
    override val description: String,
    override val calculationType: DiscountAbstract.CalculationType,
    override val amount: BigDecimal = BigDecimal.ZERO,
    override val isAdditionIncluded: Boolean = false,
    override val orderMode: OrderMode,
    override val weekday: Int = DiscountAbstract.ALL_WEEK,
    override val sizeIds2D: List<List<String>> = listOf(listOf()),
    val minAmount: BigDecimal = BigDecimal.ZERO
) : DiscountAbstract(
    id = id,
    name = name,
    algorithmType = DiscountAbstract.AlgorithmType.ORDER,
    description = description,
    calculationType = calculationType,
    amount = amount,
    isAdditionIncluded = isAdditionIncluded,
    orderMode = orderMode,
    weekday = weekday,
    sizeIds2D = sizeIds2D
) {

    override fun validateDiscount(
        cart: Cart,
        orderMode: OrderMode
    ): ArrayList<CartDiscount> {
        val discounts = arrayListOf<CartDiscount>()
        val validPrice = cart.getBaseTotalPrice(orderMode).add(cart.getPlasticBagPrice(orderMode))
        // The bound is inclusive and compares by value, so a minAmount of 20.00 against a total of
        // 20.0 applies, and the default minAmount of zero applies to any non-negative total.
        if (minAmount <= validPrice) {
            discounts.add(CartDiscount(this, calculateDiscount(validPrice), BigDecimal.ZERO))
        }
        return discounts
    }
}
