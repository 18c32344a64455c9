/*
 * Use cases that answer questions about the menu the menu repository has selected: the menu
 * itself, the product group holding a size, and the discounts a size gets. Each one reads the
 * selection anew on every call and turns its absence into an error result or an empty list. The
 * price calculation needs no repository.
 */
package com.telvinor.android.domain.menu.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.model.Addition
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import java.math.BigDecimal
import java.util.Calendar
import javax.inject.Inject

/** The menu open in the app. */
class GetMenu @Inject constructor(private val menuRepository: MenuRepository) {
    suspend fun execute(): TResult<Menu, Throwable> =
        menuRepository.selected?.let { TResult.Success(it.menu) } ?: TResult.Error(IllegalStateException("No menu open"))
}

/** The product of the open menu that has the size. */
class GetProductGroup @Inject constructor(private val menuRepository: MenuRepository) {
    /**
     * No open menu and no group holding the size give the same NoSuchElementException.
     */
    suspend fun execute(sizeId: String): TResult<ProductGroup, Throwable> =
        menuRepository.selected?.menu?.getProductGroupBySizeId(sizeId)?.let { TResult.Success(it) }
            ?: TResult.Error(NoSuchElementException("No product with size $sizeId"))
}

/** The discounts of the open menu that the size gets at that time in the order mode. */
class GetDiscountsForProductSize @Inject constructor(private val menuRepository: MenuRepository) {
    /**
     * With no open menu the list is empty; a discount is kept only when it supports the order mode
     * and accepts the size.
     */
    suspend fun execute(sizeId: String, calendar: Calendar, orderMode: OrderMode): List<DiscountAbstract> =
        menuRepository.selected?.menu?.getDiscounts(calendar).orEmpty()
            .filter { it.isOrderModeSupported(orderMode) && it.isSizeValid(sizeId) }
}

/** What a quantity of the size with its additions costs in the order mode. */
class CalculateProductPrice @Inject constructor() {
    /**
     * Adds each addition's price to the size's price for the order mode, then multiplies by
     * quantity: size 5.00 with additions 0.50 and 1.00 at quantity 2 gives 13.00; with no
     * additions it is the size price times quantity.
     */
    fun execute(size: ProductSize, additions: List<Addition>, orderMode: OrderMode, quantity: Int): BigDecimal =
        additions.fold(size.getPrice(orderMode)) { sum, addition -> sum + addition.getPrice(orderMode) } * quantity.toBigDecimal()
}
