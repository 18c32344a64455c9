/*
 * Models a restaurant menu that refers to its parts by id: categories list product ids, sizes list
 * addition group ids, and groups list addition ids. The lookups resolve those ids by searching the
 * lists in order. getMenuList builds the flat sequence of headers and products a list view shows,
 * keeping only groups with at least one size that supports the order mode. Prices choose between
 * delivery and pickup, with only DELIVERY taking the delivery price.
 */
package com.telvinor.android.repositories.menu.model

import com.telvinor.android.deprecateddata.AdditionAdditivesAllergensProvider
import com.telvinor.android.deprecateddata.MenuViewType
import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.FoodInformation
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar

/**
 * A restaurant's menu: its categories in order, the popular products, the product groups with
 * their sizes, the addition groups that sizes offer and their additions, the discounts and the
 * plastic bag charge.
 */
class Menu(
    val categories: List<Category> = emptyList(),
    val popularProductIds: List<String> = emptyList(),
    val productGroups: List<ProductGroup> = emptyList(),
    val additionGroups: List<AdditionGroup> = emptyList(),
    val additions: List<Addition> = emptyList(),
    val discounts: List<DiscountAbstract> = emptyList(),
    private val plasticBag: PlasticBag? = null
) : Serializable {

    /**
     * Searches linearly and returns the first match, or null when the id is unknown.
     */
    fun getAddition(id: String) = additions.firstOrNull { it.id == id }

    /**
     * Returns null for an unknown id; getAdditionGroups skips those ids.
     */
    fun getAdditionGroup(id: String) = additionGroups.firstOrNull { it.id == id }

    /** The addition groups that the size offers, in the size's order. */
    fun getAdditionGroups(sizeId: String): List<AdditionGroup> =
        getProductGroupBySizeId(sizeId)?.productSizes?.get(sizeId)?.additionGroupIds.orEmpty().mapNotNull { getAdditionGroup(it) }

    /**
     * Returns the first group whose sizes include this id, or null.
     */
    fun getProductGroupBySizeId(sizeId: String) = productGroups.firstOrNull { it.productSizes.containsKey(sizeId) }

    /** The discounts that apply at that time. */
    fun getDiscounts(calendar: Calendar) = discounts.filter { it.isAvailable(calendar) }

    /**
     * Returns null when the menu has no bag charge.
     */
    fun getPlasticBag() = plasticBag

    /** The popular products first, then each category followed by its products that can be ordered in the mode. */
    fun getMenuList(orderMode: OrderMode): List<MenuViewType> {
        // Follows the order of popularProductIds and drops ids that are not orderable. The
        // orderable list is rebuilt for every id.
        val popular = popularProductIds.mapNotNull { id -> orderable(orderMode).firstOrNull { it.id == id } }
        // The header appears only if some popular product is orderable. With ids ["p2","p9"] and
        // p9 not orderable, the section is [PopularCategory(["p2"]), p2].
        val popularSection = if (popular.isEmpty()) emptyList() else listOf(PopularCategory(popular.map { it.id })) + popular
        // Popular products show up again later under their own categories.
        return popularSection + getMenuListWithoutPopular(orderMode)
    }

    /**
     * Categories with no orderable products are left out entirely, header included.
     */
    fun getMenuListWithoutPopular(orderMode: OrderMode): List<MenuViewType> = categories.flatMap { category ->
        val products = category.productIds.mapNotNull { id -> orderable(orderMode).firstOrNull { it.id == id } }
        if (products.isEmpty()) emptyList() else listOf(category) + products
    }

    /**
     * A group counts as orderable when any one of its sizes supports the mode.
     */
    private fun orderable(orderMode: OrderMode) =
        productGroups.filter { group -> group.productSizes.values.any { it.isOrderModeSupported(orderMode) } }
}

/** A choice that sizes offer, such as the sauces; the sizes name the groups by id. */
data class AdditionGroup(
    val id: String,
    val name: String,
    val additionIds: List<String>,
    val minChoices: Int = 0,
    val maxChoices: Int = 1
) : Serializable

/**
 * An extra that can be chosen for a size, priced per order mode and carrying its own food
 * information.
 */
data class Addition(
    val id: String,
    val name: String,
    val deliveryPrice: BigDecimal,
    val pickupPrice: BigDecimal,
    val foodInformation: FoodInformation? = null,
    val additivesAllergens: AdditivesAllergens? = null
) : Serializable, AdditionAdditivesAllergensProvider {

    /**
     * Every mode except DELIVERY, DINE_IN included, takes the pickup price.
     */
    fun getPrice(orderMode: OrderMode): BigDecimal = if (orderMode == OrderMode.DELIVERY) deliveryPrice else pickupPrice

    /**
     * These overrides expose the id, name, nutrition facts and allergens to code that works on the
     * provider interface.
     */
    override fun getAdditionId() = id
    override val title get() = name
    override val nutritionFacts get() = foodInformation?.nutritionFacts
    override val prefetchedAdditivesAllergens get() = additivesAllergens
}

/** The charge for the bag of an order, per order mode. */
data class PlasticBag(val deliveryPrice: BigDecimal, val pickupPrice: BigDecimal) : Serializable {

    /**
     * Uses the same rule as Addition.getPrice.
     */
    fun getPrice(orderMode: OrderMode): BigDecimal = if (orderMode == OrderMode.DELIVERY) deliveryPrice else pickupPrice
}
