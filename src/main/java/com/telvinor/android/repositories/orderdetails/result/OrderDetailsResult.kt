/*
 * Maps a lenient XML order-details response, whose elements use short tag names, into the
 * OrderDetails domain model. The Simple XML framework fills the nullable fields first; resolve
 * must then be called with the order id and a RefundMapper to build the model. resolve defaults
 * missing money amounts to zero and derives the delivery address, order mode, tip policy, date and
 * refund from the raw fields. Product and tipping conversion are handed to those results' own
 * resolve methods. If a required field is absent, the whole conversion yields null instead of
 * throwing.
 */
package com.telvinor.android.repositories.orderdetails.result

import com.telvinor.android.commonkotlin.util.parseDate
import com.telvinor.android.core.checkout.form.deliveryaddress.model.City
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.model.Postcode
import com.telvinor.android.core.checkout.form.deliveryaddress.model.StreetNameAndHouseNumber
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.domain.restaurant.model.RefundReasonType
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import com.telvinor.android.repositories.orderdetails.mapper.RefundMapper
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.shared.request.result.RequestResult

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * strict = false lets the parser skip unknown elements, so extra tags in the response do not fail
 * deserialization.
 */
@Root(strict = false, name = "od")
internal class OrderDetailsResult : RequestResult() {
    @field:Element(name = "on", required = false)
    var orderNumber: String? = null

    @field:Element(name = "rd", required = false)
    var restaurantId: String? = null

    @field:Element(name = "nm", required = false)
    var restaurantName: String? = null

    @field:Element(name = "lu", required = false)
    var restaurantLogoUrl: String? = null

    /**
     * Inline means the pr elements sit directly under od with no wrapping list element.
     */
    @field:ElementList(name = "pr", inline = true, required = false)
    var products: ArrayList<OrderDetailsProductResult>? = null

    @field:Element(name = "rmk", required = false)
    var deliveryNote: String? = null

    /**
     * resolve treats 0 as delivery and any other present value as pickup.
     */
    @field:Element(name = "dm", required = false)
    var deliveryMode: Int? = null

    @field:Element(name = "ud", required = false)
    var customerInfo: OrderDetailsCustomerInfoResult? = null

    @field:Element(name = "ds", required = false)
    var discount: BigDecimal? = null

    @field:Element(name = "tp", required = false)
    var takeawayPay: BigDecimal? = null

    @field:Element(name = "vc", required = false)
    var voucher: BigDecimal? = null

    @field:Element(name = "dc", required = false)
    var deliveryCost: BigDecimal? = null

    @field:Element(name = "mf", required = false)
    var transactionCosts: BigDecimal? = null

    @field:Element(name = "sf", required = false)
    var serviceFee: BigDecimal? = null

    @field:Element(name = "tt", required = false)
    var totalPrice: BigDecimal? = null

    @field:Element(name = "pm", required = false)
    var paymentMethod: String? = null

    @field:Element(name = "ftr", required = false)
    var foodTrackerUrl: String? = null

    @field:Element(name = "str", required = false)
    var foodTrackerSharableUrl: String? = null

    @field:Element(name = "tip", required = false)
    var tippingStatus: OrderDetailsTippingStatusResult? = null

    /**
     * Only the value 1 selects courier tip distribution; null or any other number falls back to
     * distribution by the restaurant.
     */
    @field:Element(name = "sco", required = false)
    var isScooberRestaurant: Int? = null

    @field:Element(name = "ot", required = false)
    var date: String? = null

    @field:Element(name = "web", required = false)
    var isWebOrder: Int? = null

    /**
     * Not inline, so these entries are expected inside a wrapping rfs element.
     */
    @field:ElementList(name = "rfs", required = false)
    var refunds: List<RefundApiModel>? = null

    @field:Element(name = "ply", required = false)
    var polygonValue: Int? = null

    /**
     * Returns null rather than a partial model when any required field is missing or the date
     * cannot be parsed, because every !! failure is caught below.
     */
    fun resolve(orderId: String, refundMapper: RefundMapper): OrderDetails? {
        return try {
            // Missing amounts become zero so the total sum and the OrderDetails fields never hold
            // null money values.
            val discount = discount ?: BigDecimal.ZERO
            val takeawayPay = takeawayPay ?: BigDecimal.ZERO
            val voucher = voucher ?: BigDecimal.ZERO
            val deliveryCost = deliveryCost ?: BigDecimal.ZERO
            val transactionCosts = transactionCosts ?: BigDecimal.ZERO
            val serviceFee = serviceFee ?: BigDecimal.ZERO
            // totalPrice adds delivery, transaction and service costs to the server total, e.g.
            // 20.00 + 2.50 + 0.30 + 0.99 = 23.79. If tt is absent, the total is zero no matter
            // what the other costs are. Products that resolve to null are dropped.
            OrderDetails(
                id = orderId,
                orderNumber = orderNumber!!,
                orderKey = null,
                restaurantId = restaurantId!!,
                restaurantName = restaurantName!!,
                restaurantLogoUrl = restaurantLogoUrl!!,
                products = products!!.mapNotNull { it.resolve() },
                deliveryNote = deliveryNote ?: "",
                deliveryAddress = if (deliveryMode == 0) { // Address is only for delivery
                    // Postcode and city fall back to empty strings when customer info is missing.
                    DeliveryAddress(
                        streetNameAndHouseNumber = StreetNameAndHouseNumber("${customerInfo?.streetName} ${customerInfo?.houseNumber}"),
                        postcode = Postcode(customerInfo?.postcode ?: ""),
                        city = City(customerInfo?.city ?: "")
                    )
                } else null,
                discount = discount,
                takeawayPay = takeawayPay,
                voucher = voucher,
                deliveryCost = deliveryCost,
                transactionCosts = transactionCosts,
                serviceFee = serviceFee,
                totalPrice = totalPrice?.add(deliveryCost)?.add(transactionCosts)?.add(serviceFee) ?: BigDecimal.ZERO,
                paymentMethod = paymentMethod!!,
                foodTrackerUrl = foodTrackerUrl!!,
                foodTrackerSharableUrl = foodTrackerSharableUrl!!,
                orderMode = deliveryMode?.let {
                    // A null deliveryMode reaches the !! and makes resolve return null.
                    if (it == 0) OrderMode.DELIVERY else OrderMode.PICKUP
                }!!,
                tippingStatus = tippingStatus?.resolve()!!,
                tipDistributionPolicy = if (isScooberRestaurant == 1) TipDistributionPolicy.DIRECTLY_TO_COURIER else TipDistributionPolicy.DISTRIBUTED_BY_RESTAURANT,
                date = if (date == null) {
                    // A missing ot element falls back to the current device time rather than
                    // failing.
                    Calendar.getInstance().time
                } else {
                    // Both patterns are handed to parseDate. A null result trips the !! and turns
                    // the whole resolve into null.
                    listOf(
                        SimpleDateFormat("MM-dd-yyyy HH:mm"),
                        SimpleDateFormat("MM.dd.yyyy HH:mm")
                    ).parseDate(date!!)!!
                },
                isWebOrder = isWebOrder == 1,
                userName = customerInfo?.name!!,
                userEmail = customerInfo?.email!!,
                refund = refunds?.find { refund -> refund.reason == RefundReasonType.OUT_OF_STOCK.value }?.let {
                    // Only the first refund whose reason matches OUT_OF_STOCK is mapped. Refunds
                    // with any other reason are ignored, and the result is null when none match.
                    refundMapper.map(it)
                },
            )
        } catch (throwable: Throwable) {
            // Catching Throwable also swallows the NullPointerExceptions thrown by the !! checks
            // above, which is how missing required fields become a null result.
            null
        }
    }
}
