package com.telvinor.android.productdetails.uimodel

import com.telvinor.android.repositories.cart.model.cartitems.CartProduct

/** A product to add to the basket, and how many. */
data class AddProductToBasketParameters(val cartProduct: CartProduct, val quantity: Int)
