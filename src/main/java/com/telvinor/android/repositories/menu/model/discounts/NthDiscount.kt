/*
 * Builds the every-nth-unit discount for a cart. Products whose size passes isSizeValid become one
 * list entry per unit and are sorted cheapest first. One CartDiscount is made per complete group
 * of nth units, each priced on the next cheapest unit, and with isRepeat false only the first
 * group counts. The JSON keys discountNumber and repeatDiscount fill nth and isRepeat, and the
 * other fields pass to DiscountAbstract with algorithm type NTH.
 */
package com.telvinor.android.repositories.menu.model.discounts

import com.google.gson.annotations.SerializedName
import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartDiscount
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal

data class NthDiscount(
    override val id: String,
    override val name: String,
    override val description: String,
    override val calculationType: DiscountAbstract.CalculationType,
    override val amount: BigDecimal = BigDecimal.ZERO,
    override val isAdditionIncluded: Boolean = false,
    override val orderMode: OrderMode,
    override val weekday: Int = DiscountAbstract.ALL_WEEK,
    override val sizeIds2D: List<List<String>> = listOf(listOf()),
    @SerializedName("discountNumber") val nth: Int = 0,
    @SerializedName("repeatDiscount") val isRepeat: Boolean = false
) : DiscountAbstract(
    id = id,
    name = name,
    algorithmType = DiscountAbstract.AlgorithmType.NTH,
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
        val discounts = ArrayList<CartDiscount>()
        // Holds one entry per unit, so a cart line with amount 3 counts as three items toward nth.
        val productList = arrayListOf<CartProduct>()
        cart.products.values.forEach { product ->
            if (isSizeValid(product.sizeId)) {
                // add products amount times for validation
                repeat(product.amount) {
                    productList.add(product)
                }
            }
        }
        // no group size, or not enough order items for this
        if (nth <= 0 || productList.size < nth) {
            // Returning here when nth is zero or below also keeps the division by nth further down
            // from running.
            return discounts
        }
        // order lowest price first
        if (productList.size > 1) {
            // Sorting ascending lets the loop below take the cheapest units by index, priced with
            // the same order mode and addition setting as the discounted price.
            productList.sortBy {
                it.getPrice(
                    orderMode,
                    isAdditionIncluded
                )
            }
        }
        // prevent excessive lookup
        val productListSize = productList.size
        // amount of times this should apply discount
        val validProductCount = (productListSize - (productListSize % nth)) / nth
        // apply discount for each valid iteration
        for (index in 0 until validProductCount) {
            // get lowest one
            val firstValidItem = productList[index]
            // Example: 7 units with nth 3 give (7 - 1) / 3 = 2 groups, so indexes 0 and 1, the two
            // cheapest units, each get a discount.
            val itemPrice = firstValidItem.getPrice(
                orderMode = orderMode,
                isAdditionIncluded = isAdditionIncluded
            )
            val discountValue = calculateDiscount(price = itemPrice)
            // This second value is worked out by calculateMovPrice from the product itself rather
            // than from itemPrice.
            val discountValueMov = calculateMovPrice(product = firstValidItem, orderMode = orderMode)
            discounts.add(CartDiscount(
                    discount = this,
                    discountValue = discountValue,
                    discountValueMov = discountValueMov,
                    affectedProductNames = arrayOf(firstValidItem.name)
                )
            )
            // prevent multiple if repeat = false
            if (!isRepeat) {
                // Without repeat, at most one CartDiscount is returned, and it is for the single
                // cheapest unit.
                break
            }
        }
        return discounts
    }
}
