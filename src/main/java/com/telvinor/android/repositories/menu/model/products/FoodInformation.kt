/*
 * Groups the legally required food facts of a product or addition; every field is optional and
 * null when not given.
 */
package com.telvinor.android.repositories.menu.model.products

import java.io.Serializable
import java.math.BigDecimal

/**
 * What the law asks to tell about a product: nutrition facts, caffeine (mg per 100 ml), alcohol
 * (% by volume), the deposit, and the amount and price per kilogram or litre.
 */
data class FoodInformation(
    val nutritionFacts: String? = null,
    val caffeine: Double? = null,
    val alcoholPerVolume: Double? = null,
    val depositAmount: BigDecimal? = null,
    val unit: MeasureUnit? = null,
    val unitAmount: Double? = null,
    val deliveryPricePerUnit: BigDecimal? = null,
    val pickupPricePerUnit: BigDecimal? = null
) : Serializable

/**
 * The unit in which unitAmount and the per-unit prices are given.
 */
enum class MeasureUnit {
    KILOGRAM, LITER
}
