/*
 * Base list adapter for a menu page. setMenuPageData fixes the order mode, keeps the page data and
 * builds the flat row list, and the adapter's count, items and ids all read that list. The order
 * mode is mirrored into the shared ProductState, and the page data backs the opening status and
 * discount lookups. Those lookups throw until a page has been set. Subclasses supply category
 * positions and side dish handling.
 */
package com.telvinor.android.menu.adapter

import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.activity.content.menu.ProductState
import com.telvinor.android.deprecateddata.MenuViewType
import com.telvinor.android.menu.uimodel.MenuPageData
import com.telvinor.android.productdetails.uimodel.AddProductToBasketParameters
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import java.util.Calendar

/**
 * The rows of a menu page: its menu for the order mode, then the impressum where there is one.
 */
abstract class BaseProductAdapter(val productState: ProductState) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var menuPageData: MenuPageData? = null
    private var items: List<MenuViewType> = emptyList()

    /**
     * The initializer sets the field directly, so productState only gets an order mode once
     * setMenuPageData runs.
     */
    var orderMode: OrderMode = OrderMode.DELIVERY
        private set(value) {
            field = value
            productState.orderMode = value
        }

    /**
     * The order mode is set before items are built, so getMenuList and productState see the same
     * mode; a menu list of 12 rows plus an impressum gives 13 items, or 12 without one.
     */
    fun setMenuPageData(menuPageData: MenuPageData, orderMode: OrderMode) {
        this.orderMode = orderMode
        this.menuPageData = menuPageData
        items = menuPageData.menu.getMenuList(orderMode) + listOfNotNull(menuPageData.impressum)
        notifyDataSetChanged()
    }

    fun getMenuPageData(): MenuPageData = menuPageData ?: throw IllegalStateException("No menu page yet")

    fun getItem(position: Int) = items[position]

    /**
     * getItemCount and getItem read the field, not this method, so an override changes neither of
     * them.
     */
    open fun getItems(): List<MenuViewType> = items

    override fun getItemCount() = items.size

    /**
     * Ids equal positions, so a row's id changes whenever rows before it are added or removed.
     */
    override fun getItemId(position: Int) = position.toLong()

    /** The positions of the category headers. */
    abstract fun getMenuCardCategoryPositions(): List<Int>

    /** A choice of a side dish was picked in a list picker. */
    abstract fun onSideDishSelected(index: Int, type: Int)

    fun isGroceryPartnerClosed() = getMenuPageData().restaurant.getOpeningStatus(orderMode) == OpeningStatus.CLOSED

    /** The product's size for the order mode, once. */
    fun getDefaultAddToBasketParameters(productGroup: ProductGroup, orderMode: OrderMode) =
        productGroup.getDefaultSizeByOrderMode(orderMode)?.let { AddProductToBasketParameters(CartProduct(productGroup, it), 1) }

    /** The descriptions of the menu's discounts at that time and in the order mode that these sizes get. */
    fun Set<String>.getDiscountsDescriptions(calendar: Calendar, orderMode: OrderMode): List<String> =
        getMenuPageData().menu.getDiscounts(calendar)
            .filter { discount -> discount.isOrderModeSupported(orderMode) && any { discount.isSizeValid(it) } }
            .map { it.description }
}
