/*
 * Holds an order's products and money amounts as BigDecimal for exact decimal values, with the
 * payment method kept as an integer reference.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.ui.widget.model.ProductOrderItem

import java.math.BigDecimal

data class OrderContentDetails(
    val products: List<ProductOrderItem>,
    val discount: BigDecimal,
    val takeawayPay: BigDecimal,
    val voucher: BigDecimal,
    val deliveryCost: BigDecimal,
    val transactionCost: BigDecimal,
    val paymentMethodReference: Int,
    val totalPrice: BigDecimal
)
