/*
 * Finds every way the cart's units can fill a combination discount, taking one product per size
 * group each time. validateDiscount expands the cart into one entry per unit. It then repeatedly
 * asks validateProduct for a combination. A full pick is priced by calculateDiscountPrice, which
 * also removes the used units; otherwise the leading unit is dropped. The result holds one
 * CartDiscount per combination found.
 */
package com.telvinor.android.repositories.menu.model.discounts

import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartDiscount
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal

data class CombinationDiscount(
    override val id: String,
    override val name: String,
    override val description: String,
    override val calculationType: DiscountAbstract.CalculationType,
    override val amount: BigDecimal = BigDecimal.ZERO,
    override val isAdditionIncluded: Boolean = false,
    override val orderMode: OrderMode,
    override val weekday: Int = DiscountAbstract.ALL_WEEK,
    override val sizeIds2D: List<List<String>> = listOf(listOf())
) : DiscountAbstract(id, name, DiscountAbstract.AlgorithmType.COMBINATION, description, calculationType, amount, isAdditionIncluded, orderMode, weekday, sizeIds2D) {

    override fun validateDiscount(cart: Cart, orderMode: OrderMode): ArrayList<CartDiscount> {
        val possibleDiscounts = arrayListOf<CartDiscount>()
        // Example: A (size s1, amount 2) and B (s2, amount 1) with groups [[s1],[s2]] give [A, A,
        // B]. The first pass takes A and B and leaves [A]. The second pass finds no s2, so one
        // discount results.
        val productsClone = copyProducts(cart.products.values)

        while (productsClone.size > 0) {
            val remainingProducts = arrayListOf<CartProduct>()

            // The pool is a copy, so a failed pick consumes nothing, and success needs one product
            // from every group.
            if (validateProduct(sizeIds2D, ArrayList(productsClone), remainingProducts, productsClone) && remainingProducts.size == sizeIds2D.size) {
                possibleDiscounts.add(calculateDiscountPrice(remainingProducts, productsClone, orderMode))
            } else {
                // Dropping the head is what moves the loop forward after a failed pick, because
                // that pick removed nothing.
                productsClone.remove(productsClone[0])
            }
        }

        return possibleDiscounts
    }

    private fun copyProducts(cartProducts: Collection<CartProduct>) =
        arrayListOf<CartProduct>().apply {
            cartProducts.forEach { cartProduct ->
                for (i in 1..cartProduct.amount) {
                    add(cartProduct)
                }
            }
        }

    private fun validateProduct(sizeIds2D: List<List<String>>, remainingProducts: ArrayList<CartProduct>, possibleCombinations: ArrayList<CartProduct>, productsClone: ArrayList<CartProduct>): Boolean {
        var added = false

        // Picks at most one matching product per size group
        sizeIds2D.forEach sizeGroup@{ sizeIds ->
            for (cartProduct in remainingProducts) {
                sizeIds.forEach { size ->
                    if (cartProduct.sizeId == size) {
                        // The pick only counts if some chosen unit shares its size with the
                        // current head of the expanded list.
                        if (cartProduct.sizeId == productsClone[0].sizeId) {
                            added = true
                        }

                        possibleCombinations.add(cartProduct)
                        remainingProducts.remove(cartProduct)
                        // Leaving the group right after the removal means the loop's iterator is
                        // never advanced over the changed pool.
                        return@sizeGroup
                    }
                }
            }
        }
        remainingProducts.clear()
        return added
    }

    private fun calculateDiscountPrice(possibleCombinations: ArrayList<CartProduct>, productsClone: ArrayList<CartProduct>, orderMode: OrderMode): CartDiscount {
        var totalPrice = BigDecimal.ZERO
        var totalMovPrice = BigDecimal.ZERO

        // Each slot is overwritten in order by a chosen product's name, because this runs only
        // when there is exactly one product per group.
        val productNames = arrayOfNulls<String>(sizeIds2D.size)
        for (i in productNames.indices) {
            productNames[i] = (i * i).toString()
        }

        possibleCombinations.forEachIndexed { index, product ->
            totalPrice = totalPrice.add(product.getPrice(orderMode, isAdditionIncluded))
            totalMovPrice = totalMovPrice.add(product.getMovPrice(orderMode, isAdditionIncluded))
            productNames[index] = product.name
            // This removes one occurrence of the unit, so repeated units from the same cart line
            // stay available for later combinations.
            productsClone.remove(product)
        }

        return CartDiscount(
            this,
            calculateDiscount(totalPrice),
            calculateDiscount(totalMovPrice),
            productNames
        )
    }
}
