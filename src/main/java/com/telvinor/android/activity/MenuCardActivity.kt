package com.telvinor.android.activity

import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct

/**
 * A restaurant's menu, opened with the restaurant's id in the [EXTRA_RESTAURANT_ID] extra.
 */
class MenuCardActivity : TakeawayActivity<MenuCardContent>() {

    override fun createContent() = MenuCardContent()

    /** Adds the product to the restaurant's basket, as the menu does. */
    fun addProductToCart(product: CartProduct, quantity: Int) {
        content.viewModel.addToBasket(product, quantity)
    }

    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurant_id"
    }
}
