/*
 * Plain JUnit tests of CartTools: whether a cart reaches the minimum order value, and what the
 * order total comes to after discounts. Each product has a single size whose id is "s" plus the
 * price. Two products of the same price therefore share a size id, which a discount's size list
 * can name.
 */
package com.telvinor.android.core.cart

import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Addition
import com.telvinor.android.repositories.menu.model.Category
import com.telvinor.android.repositories.menu.model.discounts.CombinationDiscount
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract.CalculationType
import com.telvinor.android.repositories.menu.model.discounts.NthDiscount
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CartToolsTest {

    /**
     * The tests treat 15 as this area's minimum order: 10 falls short and 10 + 5 reaches it.
     */
    private val area = DeliveryDetails("1012", listOf(DeliveryCostRange(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ONE)), BigDecimal(15))

    private fun product(price: Int, excludedFromMinimum: Boolean = false): CartProduct {
        val size = ProductSize("s$price", "", null, OrderMode.DELIVERY_AND_PICKUP, BigDecimal(price), BigDecimal(price), emptyList(), isExcludedFromMinCost = excludedFromMinimum)
        return CartProduct(ProductGroup("p$price", "Product", Category("c", "Category", productIds = emptyList()), productSizes = linkedMapOf(size.id to size)), size)
    }

    private fun cart(vararg products: CartProduct) = Cart().apply { products.forEach { addProductToCart(it) } }

    private fun reached(cart: Cart, orderMode: OrderMode = OrderMode.DELIVERY, deliveryDetails: DeliveryDetails? = area) =
        CartTools.isMinimumOrderValueReached(deliveryDetails, cart, orderMode, emptyList(), null)

    @Test
    fun deliveryReachesTheAreasMinimumOnlyWithTheProductsThatCount() {
        assertFalse(reached(cart(product(10))))
        assertTrue(reached(cart(product(10), product(5))))
        assertTrue(reached(cart(product(10), product(10))))
        // A product marked as excluded from the minimum adds nothing, so 10 plus an excluded 10
        // still counts as 10.
        assertFalse(reached(cart(product(10), product(10, excludedFromMinimum = true))))
        // Without delivery details the minimum is never reached, even at 20, while pickup reaches
        // it with a cart worth 1.
        assertFalse(reached(cart(product(20)), deliveryDetails = null))
        assertTrue(reached(cart(product(1)), OrderMode.PICKUP))
    }

    @Test
    fun aCombinationTakesTheUnitsOfItsSizesAndAnNthDiscountWithoutAGroupSizeGivesNothing() {
        val pizza = product(10)
        // The copy keeps the pizza's size s10 and adds olives at 1. The basket therefore holds two
        // s10 units priced 10 and 11, plus a product at 2.
        val basket = cart(pizza, product(2), pizza.copy(additions = listOf(Addition("a", "Olives", BigDecimal.ONE, BigDecimal.ONE))))
        val twoPizzas = CombinationDiscount("d", "Two pizzas", "", CalculationType.PERCENTAGE, BigDecimal(50), orderMode = OrderMode.DELIVERY_AND_PICKUP, sizeIds2D = listOf(listOf("s10"), listOf("s10")))
        // 10 + 2 + 11, less half of the two pizzas' 20
        assertEquals(BigDecimal("13.00"), CartTools.calculateOrderTotalForTracking(basket, OrderMode.DELIVERY, listOf(twoPizzas), null))

        val noGroupSize = NthDiscount("n", "Every nth", "", CalculationType.PERCENTAGE, BigDecimal(50), orderMode = OrderMode.DELIVERY_AND_PICKUP, sizeIds2D = listOf(listOf("s10")))
        // assertEquals uses BigDecimal.equals, which also compares scale. The expectations
        // therefore pin the scale too: 13.00 with two decimals, and an unchanged 10 + 2 + 11 = 23
        // with none.
        assertEquals(BigDecimal(23), CartTools.calculateOrderTotalForTracking(basket, OrderMode.DELIVERY, listOf(noGroupSize), null))
    }
}
