/*
 * Keeps carts in a plain in-memory map keyed by restaurant id. A read stores the empty cart it
 * creates, so later reads return that same cart. setBasket replaces a restaurant's cart whole.
 */
package com.telvinor.android.repositories.basket

import com.telvinor.android.repositories.cart.model.Cart
import javax.inject.Inject

/**
 * The baskets per restaurant, kept while the app runs. The menu fills a restaurant's basket.
 */
class BasketRepository @Inject constructor() {

    private val baskets = mutableMapOf<String, Cart>()

    /** The restaurant's basket; a new one is empty. */
    fun getBasket(restaurantId: String): Cart = baskets.getOrPut(restaurantId) { Cart() }

    fun setBasket(restaurantId: String, basket: Cart) {
        baskets[restaurantId] = basket
    }

    fun clearBaskets() {
        baskets.clear()
    }
}
