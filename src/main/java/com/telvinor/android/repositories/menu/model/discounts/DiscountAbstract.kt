/*
 * Base for menu discounts: it turns a price into a discounted value by calculation type, and it
 * checks whether a discount applies to a size, weekday and order mode. calculateMovPrice
 * short-circuits some modes and zero prices, then uses calculateDiscount. Only algorithmType is
 * stored here for Java serialization, while the other properties are transient in this class.
 */
package com.telvinor.android.repositories.menu.model.discounts

import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar

abstract class DiscountAbstract(
    @Transient open val id: String,
    @Transient open val name: String,
    val algorithmType: AlgorithmType,
    @Transient open val description: String,
    @Transient open val calculationType: CalculationType,
    @Transient open val amount: BigDecimal = BigDecimal.ZERO,
    @Transient open val isAdditionIncluded: Boolean = false,
    @Transient open val orderMode: OrderMode,
    @Transient open val weekday: Int = ALL_WEEK,
    @Transient open val sizeIds2D: List<List<String>> = listOf(listOf())
) : IDiscount, Serializable {

    companion object {
        @JvmStatic
        val ALL_WEEK = -1
        private const val serialVersionUID = -1L
    }

    enum class AlgorithmType(val type: Int) {
        PRODUCT(1), NTH(2), COMBINATION(3), ORDER(4);

        companion object {
            @JvmStatic
            fun getValue(id: Int): AlgorithmType {
                values().forEach {
                    if (it.type == id) {
                        return it
                    }
                }
                // Unknown ids fall back to PRODUCT instead of failing.
                return PRODUCT
            }
        }
    }

    enum class CalculationType {
        SPECIAL_PRICE, AMOUNT, PERCENTAGE
    }

    override fun calculateDiscount(price: BigDecimal): BigDecimal {
        return when (calculationType) {
            CalculationType.SPECIAL_PRICE -> {
                // Example: price 12.00 with amount 3.50 gives 8.50, and an amount above the price
                // gives 0.
                price.subtract(amount).max(BigDecimal.ZERO)
            }
            CalculationType.AMOUNT -> {
                // The fixed amount is returned whatever the price, floored at zero.
                amount.max(BigDecimal.ZERO)
            }
            CalculationType.PERCENTAGE -> {
                (price * amount).divide(BigDecimal("100"))
            }
        }.run {
            // Every branch ends at two decimals, half up, so 19.99 at 15 percent gives 2.9985,
            // rounded to 3.00.
            this.setScale(2, BigDecimal.ROUND_HALF_UP)
        }
    }

    override fun calculateMovPrice(product: CartProduct, orderMode: OrderMode): BigDecimal {
        if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) {
            return BigDecimal.ZERO
        }

        val movPrice = product.getMovPrice(orderMode, isAdditionIncluded)
        // A zero price is returned as it is, without the two-decimal scaling.
        if (movPrice.signum() == 0) {
            return movPrice
        }

        return calculateDiscount(movPrice)
    }

    /**
     * This throws if index is past the last size group, and the default single empty group matches
     * nothing.
     */
    override fun isSizeValid(sizeId: String, index: Int) = sizeIds2D[index].contains(sizeId)

    override fun isSizeValid(sizeId: String) = isSizeValid(sizeId, 0)

    override fun isAvailable(calendar: Calendar, orderMode: OrderMode) =
        isAvailable(calendar) && (this.orderMode == OrderMode.DELIVERY_AND_PICKUP || orderMode == this.orderMode)

    /**
     * weekday uses Calendar's DAY_OF_WEEK numbering, and ALL_WEEK skips the check.
     */
    override fun isAvailable(calendar: Calendar) = weekday == ALL_WEEK || weekday == calendar.get(Calendar.DAY_OF_WEEK)

    /**
     * A DELIVERY_AND_PICKUP discount accepts any requested mode.
     */
    override fun isOrderModeSupported(orderMode: OrderMode) =
        this.orderMode == OrderMode.DELIVERY_AND_PICKUP || this.orderMode == orderMode
}
