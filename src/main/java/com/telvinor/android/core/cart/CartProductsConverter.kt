package com.telvinor.android.core.cart

import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct

/**
 * Turns what the menu adds into the basket's products.
 */
object CartProductsConverter {

    /** A menu product is a basket product as it is. */
    fun convertCartProduct(cartProduct: CartProduct): Product = cartProduct
}
