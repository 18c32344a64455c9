/*
 * Keeps the basket as a flat list of products with one entry per unit, and derives everything else
 * from that list: the grouped menu products, the price of the units, the bag charge and the list
 * of ids. It holds no totals of its own, so each getter walks the current list again. Anything
 * added with addProductToCart shows up in the next read.
 */
package com.telvinor.android.repositories.cart.model

import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.PlasticBag
import java.io.Serializable
import java.math.BigDecimal

/**
 * A restaurant's basket: one product entry per unit, in the order they were added, the payment
 * method chosen for it and the menu's plastic bag charge.
 */
class Cart : Serializable {
    /**
     * Entries of any Product subtype are counted by size and priced, but only the CartProduct ones
     * show up in products.
     */
    val productList = ArrayList<Product>()
    /**
     * Stays null until something sets it.
     */
    var paymentMethodId: Int? = null
    /**
     * Stays null unless set, and then getPlasticBagPrice charges nothing.
     */
    var plasticBag: PlasticBag? = null

    /** The voucher code entered for the order, if any. */
    var voucher: Voucher? = null

    /** The number of units. */
    val size: Int
        get() = productList.size

    /**
     * Appends without merging, so adding an equal product twice gives two units.
     */
    fun addProductToCart(product: Product) {
        productList.add(product)
    }

    /** The menu products of the basket, equal ones once with their number of units. */
    val products: Map<String, CartProduct>
        get() = productList.filterIsInstance<CartProduct>().groupBy { it }.entries.associate { (product, units) ->
            "${product.sizeId}${product.selectedChoices.map { it.choiceID }}" to product.copy().apply { amount = units.size }
        }

    /** The units' prices with their choices. */
    fun getBaseTotalPrice(orderMode: OrderMode): BigDecimal =
        productList.fold(BigDecimal.ZERO) { sum, product -> sum + product.getPriceWithAdditions(orderMode) }

    /**
     * Only DELIVERY takes the bag's delivery price; every other mode, DINE_IN included, takes the
     * pickup price.
     */
    fun getPlasticBagPrice(orderMode: OrderMode): BigDecimal = plasticBag?.getPrice(orderMode) ?: BigDecimal.ZERO

    /** The units' product ids, as the tag manager reports them. */
    val productIdsForGTM: String
        get() = productList.joinToString(",") { it.id ?: "" }

    /**
     * Serializable so that a Cart holding one can still be serialized.
     */
    class Voucher(val name: String) : Serializable
}
