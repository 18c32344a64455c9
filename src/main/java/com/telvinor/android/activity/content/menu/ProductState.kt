/*
 * Keeps what the user picked in a menu's side-dish panels, keyed by product group id, and turns it
 * into a product for the basket. The picked sizes, choices and quantities and the panel state are
 * parcelled. orderMode, country and language are not, so they must be set again after a restore,
 * or orderMode falls back to DELIVERY. Sizes and side dishes are rebuilt from the menu on each
 * call, so they follow the current order mode. getSelectedSize falls back to the first offered
 * size and throws when the mode offers none.
 */
package com.telvinor.android.activity.content.menu

import android.os.Parcelable
import com.telvinor.android.common.enums.Language
import com.telvinor.android.productdetails.uimodel.AddProductToBasketParameters
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.ui.widget.model.Choice
import com.telvinor.android.ui.widget.model.SideDish
import com.telvinor.android.ui.widget.model.Size
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * What is picked in the side-dish panels of a menu list, per product: the size, the choices per
 * side dish and the quantity; which card is expanded (-1 for none) and whether its panel shows
 * all side dishes. Kept across a screen's restart.
 */
@Parcelize
class ProductState(
    private val selectedSizeIds: HashMap<String, String> = HashMap(),
    private val selectedChoices: HashMap<String, HashMap<String, List<Choice>>> = HashMap(),
    private val selectedQuantities: HashMap<String, Int> = HashMap(),
    var sideDishExpandedPosition: Int = -1,
    var showMoreLessState: Boolean = false
) : Parcelable {

    /** The prices and sizes offered are those of this order mode. */
    @IgnoredOnParcel
    var orderMode: OrderMode = OrderMode.DELIVERY

    /**
     * Not parcelled, so it is null after a restore until set again.
     */
    @IgnoredOnParcel
    var country: Country? = null

    @IgnoredOnParcel
    var language: Language? = null

    /** The product's sizes in the order mode, with the side dishes each offers. */
    fun getSizes(productGroup: ProductGroup, menu: Menu): List<Size> =
        productGroup.productSizes.values.filter { it.isOrderModeSupported(orderMode) }.map { size ->
            val sideDishes = menu.getAdditionGroups(size.id).map { group ->
                val choices = group.additionIds.mapNotNull { menu.getAddition(it) }.map { Choice(it.id, it.name, it.getPrice(orderMode)) }
                // Additions missing from the menu are dropped, so a side dish may offer fewer
                // choices than its group lists.
                SideDish(group.id, group.name, group.minChoices, group.maxChoices, choices)
            }
            // Sizes that the order mode does not support are left out entirely.
            Size(size.id, size.name, size.getPrice(orderMode), sideDishes, size.isExcludedFromMinCost)
        }

    /** The size picked, else the first. */
    fun getSelectedSize(productGroup: ProductGroup, menu: Menu): Size =
        getSizes(productGroup, menu).let { sizes -> sizes.firstOrNull { it.id == selectedSizeIds[productGroup.id] } ?: sizes.first() }

    /** Another size offers other side dishes, so its choices start empty. */
    fun setSelectedSize(productGroup: ProductGroup, size: Size) {
        // Example: switching a product from size s1 to s2 drops the choices picked for s1, since
        // s2 may not have those side dishes.
        selectedSizeIds[productGroup.id] = size.id
        selectedChoices.remove(productGroup.id)
    }

    /** The choices picked, by side dish id. */
    fun getSelectedChoices(productGroup: ProductGroup): Map<String, List<Choice>>? = selectedChoices[productGroup.id]

    fun setSelectedChoices(productGroup: ProductGroup, sideDishId: String, choices: List<Choice>) {
        // Creates the product's map on first use and replaces that side dish's earlier choices.
        selectedChoices.getOrPut(productGroup.id) { HashMap() }[sideDishId] = choices
    }

    /**
     * A product never given a quantity counts as 1.
     */
    fun getSelectedQuantity(productGroup: ProductGroup) = selectedQuantities[productGroup.id] ?: 1

    fun setSelectedQuantity(productGroup: ProductGroup, quantity: Int) {
        selectedQuantities[productGroup.id] = quantity
    }

    fun clear(productGroup: ProductGroup) {
        // Forgets every pick for the product; the expanded position and the show-more state stay.
        selectedSizeIds.remove(productGroup.id)
        selectedChoices.remove(productGroup.id)
        selectedQuantities.remove(productGroup.id)
    }

    fun clearShowMoreState() {
        showMoreLessState = false
    }

    /**
     * The picked size with its choices in the menu's order, and the quantity; null while a side
     * dish has fewer choices than it needs.
     */
    fun getAddToBasketParameters(productGroup: ProductGroup, menu: Menu): AddProductToBasketParameters? {
        val size = getSelectedSize(productGroup, menu)
        // A product with no stored choices counts as having picked nothing for each side dish.
        val picked = getSelectedChoices(productGroup).orEmpty()
        // Example: a side dish with minChoices 1 and nothing picked makes the result null.
        // maxChoices is not checked here.
        if (size.sideDishes.any { picked[it.id].orEmpty().size < it.minChoices }) return null
        val pickedIds = picked.values.flatten().map { it.id }
        // Additions follow the order of the size's groups in the menu, not the order in which they
        // were picked.
        val additions = menu.getAdditionGroups(size.id).flatMap { it.additionIds }.filter { it in pickedIds }.mapNotNull { menu.getAddition(it) }
        // Also null when the size id is not among the group's own sizes.
        val productSize = productGroup.productSizes[size.id] ?: return null
        return AddProductToBasketParameters(CartProduct(productGroup, productSize, additions), getSelectedQuantity(productGroup))
    }
}
