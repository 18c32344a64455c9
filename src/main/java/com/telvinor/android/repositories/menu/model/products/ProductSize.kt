/*
 * Models one size of a menu product with separate delivery and pickup prices, plus optional
 * allergen, nutrition and image data. It exposes itself to the menu view and allergen-provider
 * interfaces by mapping id, name, nutrition facts and prefetched allergens onto their properties.
 * Order-mode support and price lookup are separate methods, and getPrice returns a value even for
 * a mode the size does not support.
 */
package com.telvinor.android.repositories.menu.model.products

import com.google.gson.annotations.SerializedName
import com.telvinor.android.deprecateddata.MenuViewType
import com.telvinor.android.deprecateddata.ProductAdditivesAllergensProvider
import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.repositories.enums.OrderMode
import java.io.Serializable
import java.math.BigDecimal

data class ProductSize(
    val id: String,
    val name: String,
    val description: String? = null,
    @SerializedName("deliveryPickupStatus")
    val orderMode: OrderMode,
    val deliveryPrice: BigDecimal,
    val pickupPrice: BigDecimal,
    val additionGroupIds: List<String>,
    val additivesAllergens: AdditivesAllergens? = null,
    val foodInformation: FoodInformation? = null,
    val isExcludedFromMinCost: Boolean = false,
    val inStock: Boolean = true,
    val imagePath: String? = null
) : MenuViewType,
    Serializable,
    ProductAdditivesAllergensProvider {

    override val productId: String
        get() = id

    override val title: String
        get() = name

    override val nutritionFacts: String?
        get() = foodInformation?.nutritionFacts

    override val prefetchedAdditivesAllergens: AdditivesAllergens?
        get() = this.additivesAllergens

    /**
     * A size marked DELIVERY_AND_PICKUP accepts any requested mode, DINE_IN included; otherwise
     * the mode must match exactly.
     */
    fun isOrderModeSupported(orderMode: OrderMode) =
        this.orderMode == OrderMode.DELIVERY_AND_PICKUP || this.orderMode == orderMode

    /**
     * Any mode not listed below, such as DELIVERY_AND_PICKUP, yields zero.
     */
    fun getPrice(orderMode: OrderMode) = when (orderMode) {
        OrderMode.DELIVERY -> deliveryPrice
        OrderMode.PICKUP -> pickupPrice
        // Dine-in has no price of its own and reuses the pickup price.
        OrderMode.DINE_IN -> pickupPrice
        else -> BigDecimal.ZERO
    }
}
