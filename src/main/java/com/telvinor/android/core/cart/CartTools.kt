/*
 * Computes basket money amounts in BigDecimal: the order total, the delivery minimum check and the
 * delivery cost band. Both totals and the minimum check first set the given plastic bag on the
 * cart, so they change the cart they are passed, and they subtract what getDiscounts finds valid
 * for the order mode. calculateOrderTotal builds on calculateOrderTotalForTracking, then adds
 * delivery cost and then transaction costs.
 */
package com.telvinor.android.core.cart

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.PlasticBag
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.restaurant.model.Restaurant
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The sums of a basket.
 */
object CartTools {

    /**
     * The products with their choices and the plastic bag, less the discounts the basket earns;
     * for delivery plus the delivery cost that the location's area charges for that amount; with
     * [includeTransactionCosts], plus what the payment method adds.
     */
    fun calculateOrderTotal(
        restaurant: Restaurant,
        deliveryLocation: SelectedLocation?,
        cart: Cart,
        orderMode: OrderMode,
        discounts: List<DiscountAbstract>,
        plasticBag: PlasticBag?,
        includeTransactionCosts: Boolean,
        paymentMethodId: Int
    ): BigDecimal {
        // The delivery band is picked by this already discounted amount.
        var total = calculateOrderTotalForTracking(cart, orderMode, discounts, plasticBag)
        if (orderMode == OrderMode.DELIVERY) {
            // No location, no delivery details for it, or no band containing the total all add
            // zero delivery cost.
            total += deliveryLocation?.let { restaurant.getDeliveryDetails(it) }?.let { calculateDeliveryCost(it.deliveryCostRanges, total)?.deliveryCost } ?: BigDecimal.ZERO
        }
        val paymentMethod = restaurant.paymentMethods[paymentMethodId]
        if (includeTransactionCosts && paymentMethod != null) {
            // The percentage applies to the total including delivery: 20.00 with 0.25 fixed and
            // 1.5 percent adds 0.25 + 0.30, giving 20.55.
            total += paymentMethod.transactionFixed +
                (total * paymentMethod.transactionPercentage).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        }
        // Clamped at zero, so discounts larger than the rest never give a negative total.
        return total.max(BigDecimal.ZERO)
    }

    /** The products with their choices and the plastic bag, less the discounts the basket earns; nothing without a basket. */
    fun calculateOrderTotalForTracking(cart: Cart?, orderMode: OrderMode, discounts: List<DiscountAbstract>, plasticBag: PlasticBag?): BigDecimal {
        // No cart gives zero.
        cart ?: return BigDecimal.ZERO
        // The bag given here replaces any bag the cart held, also after the call.
        cart.plasticBag = plasticBag
        // Base 18.00 plus a 0.25 bag less discounts of 2.00 and 1.00 gives 15.25.
        return cart.getBaseTotalPrice(orderMode) + cart.getPlasticBagPrice(orderMode) -
            getDiscounts(cart, orderMode, discounts).fold(BigDecimal.ZERO) { sum, discount -> sum + discount.discountValue }
    }

    /**
     * Delivery orders must reach the area's minimum with the products that count towards it
     * (the plastic bag included), less the discounts on them; other order modes have no minimum.
     */
    fun isMinimumOrderValueReached(
        deliveryDetails: DeliveryDetails?,
        cart: Cart,
        orderMode: OrderMode,
        discounts: List<DiscountAbstract>,
        plasticBag: PlasticBag?
    ): Boolean {
        if (orderMode != OrderMode.DELIVERY) return true
        // A delivery without known area details never counts as reached.
        if (deliveryDetails == null) return false
        cart.plasticBag = plasticBag
        // Starts from the bag price, adds each product's minimum-order price times its amount,
        // then subtracts discountValueMov rather than discountValue: two items at 6.00, a 0.25 bag
        // and a 1.00 discount give 11.25.
        val movPrice = cart.products.values.fold(cart.getPlasticBagPrice(orderMode)) { sum, product ->
            sum + product.getMovPrice(orderMode, true) * product.amount.toBigDecimal()
        } - getDiscounts(cart, orderMode, discounts).fold(BigDecimal.ZERO) { sum, discount -> sum + discount.discountValueMov }
        // Exactly the minimum counts as reached.
        return movPrice >= deliveryDetails.minimumOrderCost
    }

    /** The range that the amount falls in; a range with no maximum has no upper bound. */
    fun calculateDeliveryCost(ranges: List<DeliveryCostRange>, amount: BigDecimal): DeliveryCostRange? =
        ranges.firstOrNull { amount >= it.minimumOrderValue && (it.maximumOrderValue.signum() == 0 || amount < it.maximumOrderValue) }

    /**
     * Drops discounts not offered for the order mode, then keeps what each one's validation
     * returns for this cart; one discount can give none or several entries.
     */
    private fun getDiscounts(cart: Cart, orderMode: OrderMode, discounts: List<DiscountAbstract>) =
        discounts.filter { it.isOrderModeSupported(orderMode) }.flatMap { it.validateDiscount(cart, orderMode) }
}
