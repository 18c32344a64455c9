/*
 * Serializable basket entries priced per order mode. A product's price is its chosen size's price;
 * with additions, each picked choice adds its own delivery or pickup price.
 */
package com.telvinor.android.deprecateddata

import com.telvinor.android.repositories.enums.OrderMode
import java.io.Serializable
import java.math.BigDecimal

/**
 * A product in a basket, one entry per unit: the size chosen, the choices picked with it and the
 * remark written for it.
 */
open class Product : Serializable {
    var id: String = ""
    var name: String = ""
    var selectedSize: ProductSize = ProductSize()
    var selectedChoices: ArrayList<Choice> = ArrayList()
    var remark: String? = null

    /** The size's price in the order mode, without the choices. */
    fun getPrice(orderMode: OrderMode): BigDecimal = selectedSize.getPrice(orderMode) ?: BigDecimal.ZERO

    /**
     * Starts from the size price and adds every choice: size 8.50 with choices of 0.50 and 1.00
     * gives 10.00. A size with no price for the mode counts as zero.
     */
    fun getPriceWithAdditions(orderMode: OrderMode): BigDecimal =
        selectedChoices.fold(getPrice(orderMode)) { sum, choice -> sum + choice.getPrice(orderMode) }
}

/** A choice picked with a product, such as its sauce, with its own prices. */
data class Choice(
    val choiceID: String,
    val name: String,
    val deliveryPrice: BigDecimal,
    val pickupPrice: BigDecimal
) : Serializable {

    /**
     * Every mode other than DELIVERY uses the pickup price.
     */
    fun getPrice(orderMode: OrderMode): BigDecimal = if (orderMode == OrderMode.DELIVERY) deliveryPrice else pickupPrice
}
