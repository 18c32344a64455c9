/*
 * Holds an order as the back end describes it: restaurant, products with their additions, amounts,
 * payment, food tracker, tip and refund. The models are plain immutable data.
 * OrderDetailsRepository builds them from the parsed XML and caches them per request.
 */
package com.telvinor.android.repositories.orderdetails.model

import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddress
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.math.BigDecimal
import java.util.Date

/**
 * An order as the back end tells it: the restaurant, the products, the amounts (the total with
 * the delivery and transaction costs and the service fee), how it was paid, the food tracker and
 * the tip.
 */
data class OrderDetails(
    val id: String,
    val orderNumber: String,
    val orderKey: String?,
    val restaurantId: String,
    val restaurantName: String,
    val restaurantLogoUrl: String,
    val products: List<OrderDetailsProduct>,
    val deliveryNote: String,
    val deliveryAddress: DeliveryAddress?,
    val discount: BigDecimal,
    val takeawayPay: BigDecimal,
    val voucher: BigDecimal,
    val deliveryCost: BigDecimal,
    val transactionCosts: BigDecimal,
    val serviceFee: BigDecimal,
    val totalPrice: BigDecimal,
    val paymentMethod: String,
    val foodTrackerUrl: String,
    val foodTrackerSharableUrl: String,
    val orderMode: OrderMode,
    val tippingStatus: TippingStatus,
    val tipDistributionPolicy: TipDistributionPolicy,
    val date: Date,
    val isWebOrder: Boolean,
    val userName: String,
    val userEmail: String,
    val refund: Refund?
)

/** A unit of a product of an order; equal units are the same product more than once. */
data class OrderDetailsProduct(
    val productId: String,
    val productName: String,
    val totalPrice: BigDecimal,
    val remark: String?,
    val additions: List<OrderDetailsAddition>
)

/**
 * Holds only an addition's id and name, with no price.
 */
data class OrderDetailsAddition(val additionId: String, val name: String)

/**
 * The amount is nullable, so it may be missing even when hasTipped is true.
 */
data class TippingStatus(val hasTipped: Boolean, val amount: BigDecimal?)

/** Money given back for products that were out of stock. */
data class Refund(val amount: BigDecimal)
