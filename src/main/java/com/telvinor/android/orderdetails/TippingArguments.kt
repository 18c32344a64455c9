/*
 * Carries one order's id, product list and optional restaurant id, information, discount and
 * number together.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.model.ProductDetails
import java.math.BigDecimal

data class TippingArguments(
    val orderId: String,
    val orderInformation: String?,
    val restaurantId: String?,
    val products: List<ProductDetails>,
    val discount: BigDecimal?,
    val orderNumber: String?
)
