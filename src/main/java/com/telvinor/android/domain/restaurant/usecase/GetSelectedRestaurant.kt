/*
 * Takes the restaurant from the menu repository's current selection on each call, the same
 * selection GetMenu reads, and gives an IllegalStateException error when nothing is selected.
 */
package com.telvinor.android.domain.restaurant.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.restaurant.model.Restaurant
import javax.inject.Inject

/** The restaurant whose menu is open in the app. */
class GetSelectedRestaurant @Inject constructor(private val menuRepository: MenuRepository) {
    suspend fun execute(): TResult<Restaurant, Throwable> =
        menuRepository.selected?.let { TResult.Success(it.restaurant) } ?: TResult.Error(IllegalStateException("No menu open"))
}
