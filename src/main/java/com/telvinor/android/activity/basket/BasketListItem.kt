/*
 * Models the rows of a basket list as a closed set of kinds: product lines, messages, warnings,
 * spacers and price summary rows. Product rows work out their own line total for the current order
 * mode. Info rows pair a price with a title looked up through TextProvider. Because the hierarchy
 * is sealed, a when over BasketListItem can cover every kind without an else branch.
 */
package com.telvinor.android.activity.basket

import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.getTransactionCostString
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.payment.getPaymentMethodName

import java.math.BigDecimal

sealed class BasketListItem {

    data class Product(
        val product: com.telvinor.android.deprecateddata.Product,
        val sizeName: String?,
        val quantity: Int,
        val isProductNoteEnabled: Boolean,
        val isTimeRestricted: Boolean,
        val ageRestrictionLabel: String?,
        private val orderMode: OrderMode
    ) : BasketListItem() {

        fun getPrice(): BigDecimal {
            val quantityBigDecimal = quantity.toBigDecimal()
            // Starts from the product's own price for the order mode and adds each selected
            // choice's price. For example, base 5.00 with choices of 1.00 and 0.50 in DELIVERY
            // mode gives 6.50.
            val price = product.selectedChoices.fold(product.getPrice(orderMode)) { sum, choice ->
                val choicePrice = when (orderMode) {
                    OrderMode.DELIVERY -> choice.deliveryPrice
                    // Dine-in uses the pickup price, and any other mode adds zero for every
                    // choice.
                    OrderMode.PICKUP, OrderMode.DINE_IN -> choice.pickupPrice
                    else -> BigDecimal.ZERO
                }
                sum.add(choicePrice)
            }
            // Quantity multiplies the whole unit price, choices included, so 3 × 6.50 gives 19.50.
            return quantityBigDecimal.multiply(price)
        }
    }

    data class Message(
        val text: String
    ) : BasketListItem()

    sealed class Warning : BasketListItem() {
        object Pickup : Warning()
        object PickupWithDeliverySwitch : Warning()
        object DineIn : Warning()
    }

    data class UnavailableItemWarning(
        val item: UnavailableItemUiModel
    ) : BasketListItem()

    /**
     * These are plain classes rather than objects or data classes, so equals compares identity and
     * no two instances are equal.
     */
    class Space : BasketListItem()

    class XfmMessage : BasketListItem()

    class XfmOnlyMessage : BasketListItem()

    data class MovMessage(
        val restaurantName: String,
        val remainingAmount: BigDecimal,
        val minimumOrderValue: BigDecimal
    ) : BasketListItem()

    /**
     * Of the rows shown, only Total passes true for boldStyle.
     */
    sealed class Info(val boldStyle: Boolean) : BasketListItem() {

        abstract val title: String
        abstract val price: BigDecimal

        data class DeliveryCost(
            override val price: BigDecimal,
            val message: String?
        ) : Info(false) {

            /**
             * compareTo is used instead of equals so that zero prices with different scales, such
             * as 0 and 0.00, both take the first branch. A non-null message is appended in
             * parentheses.
             */
            override val title: String
                get() = if (price.compareTo(BigDecimal.ZERO) == 0) {
                    "${TextProvider.get("menu", "info", "delivery")}${message?.let { " ($it)" } ?: ""}"
                } else {
                    "${TextProvider.get("basket", "basket", "delivery_cost")}${message?.let { " ($it)" } ?: ""}"
                }
        }

        data class PlasticBag(
            override val price: BigDecimal,
            override val title: String
        ) : Info(false)

        data class Discount(
            override val price: BigDecimal,
            override val title: String
        ) : Info(false)

        data class TakeawayPay(
            override val price: BigDecimal
        ) : Info(false) {

            /**
             * Titles declared in the class body are computed once at construction and are not part
             * of the data class's equals or hashCode.
             */
            override val title: String =
                TextProvider.get("basket", "basket", "takeaway_pay", "Takeaway Pay")
        }

        data class Voucher(
            override val price: BigDecimal,
            val name: String?
        ) : Info(false) {

            override val title: String =
                name ?: TextProvider.get("basket", "basket", "voucher_discount")
        }

        data class TransactionCost(
            override val price: BigDecimal,
            val paymentMethodId: Int,
            val country: Country
        ) : Info(false) {

            /**
             * This is a getter, so the title is rebuilt on each read. The three components from
             * getPaymentMethodName are passed to TextProvider.get in order.
             */
            override val title: String
                get() = "${TextProvider.get(country.getTransactionCostString())} " +
                    paymentMethodId.getPaymentMethodName().let { (typeResource, methodKey, nameResource) ->
                        TextProvider.get(typeResource, methodKey, nameResource)
                    }
        }

        data class Subtotal(override val price: BigDecimal) : Info(false) {
            override val title = TextProvider.get("basket", "list", "subtotal")
        }

        data class Total(override val price: BigDecimal) : Info(true) {
            /**
             * The literal text $total is stripped from the looked-up string, leaving only the
             * label.
             */
            override val title: String =
                TextProvider.get("takeaway", "order_history_dialog", "total")
                    .replace("\$total", "")
        }
    }
}
