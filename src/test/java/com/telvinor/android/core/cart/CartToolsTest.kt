package com.telvinor.android.core.cart

import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Category
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import java.math.BigDecimal
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CartToolsTest {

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
        assertFalse(reached(cart(product(10), product(10, excludedFromMinimum = true))))
        assertFalse(reached(cart(product(20)), deliveryDetails = null))
        assertTrue(reached(cart(product(1)), OrderMode.PICKUP))
    }
}
