/*
 * Finds the additives and allergens of one menu item in the menu the repository has selected. It
 * fails only when no menu is selected; an unknown id gives success with null.
 */
package com.telvinor.android.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.repositories.menu.MenuRepository
import javax.inject.Inject

/** The additives and allergens of a size or an addition of the menu open in the app. */
class GetAdditivesAllergens @Inject constructor(private val menuRepository: MenuRepository) {

    suspend fun execute(params: Parameters): TResult<AdditivesAllergens?, Throwable> {
        val menu = menuRepository.selected?.menu ?: return TResult.Error(IllegalStateException("No menu open"))
        return TResult.Success(
            if (params.isProductSize) {
                // The same id picks the product group holding that size and then the size within
                // the group.
                menu.getProductGroupBySizeId(params.itemId)?.productSizes?.get(params.itemId)?.additivesAllergens
            } else {
                menu.getAddition(params.itemId)?.additivesAllergens
            }
        )
    }

    data class Parameters(val itemId: String, val isProductSize: Boolean)
}
