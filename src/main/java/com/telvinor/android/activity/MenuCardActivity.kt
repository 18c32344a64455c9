/*
 * Hosts a restaurant's menu inside MenuCardContent. It forwards basket additions to the content's
 * view model and refreshes the basket button when a dialog reports an added product.
 */
package com.telvinor.android.activity

import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.ui.dialog.callback.DialogCallback

/**
 * A restaurant's menu, opened with the restaurant's id in the [EXTRA_RESTAURANT_ID] extra.
 */
class MenuCardActivity : TakeawayActivity<MenuCardContent>(), DialogCallback {

    override fun createContent() = MenuCardContent()

    /** Adds the product to the restaurant's basket, as the menu does. */
    fun addProductToCart(product: CartProduct, quantity: Int) {
        content.viewModel.addToBasket(product, quantity)
    }

    /** A product's details added it to the basket. */
    override fun onDialogResult(code: Int) {
        // Any other code is ignored. PRODUCT_ADDED is the code that MenuCardContent hands the
        // product details as their callback code.
        if (code == PRODUCT_ADDED) content.viewModel.updateBasketButton()
    }

    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurant_id"
        const val PRODUCT_ADDED = 1
    }
}
