/*
 * Holds the consent dialog's texts along with the product and quantity to add; serializing it also
 * requires CartProduct to be serializable.
 */
package com.telvinor.android.menu.uimodel

import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import java.io.Serializable

data class ConsentRequiredUiModel(
    val title: String,
    val description: String,
    val cancelButtonText: String,
    val confirmButtonText: String,
    val productToAdd: CartProduct,
    val productToAddQuantity: Int
) : Serializable
