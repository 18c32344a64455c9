/*
 * Turns domain Dish search results into DishUiModel items, copying dish and restaurant fields
 * directly and building an icon-tagged detail list from whichever optional fields are set.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.domain.search.Dish
import com.telvinor.android.search.R
import com.telvinor.android.search.model.AdditionalInfo
import com.telvinor.android.search.model.DishUiModel
import javax.inject.Inject

class DishSearchMapper @Inject constructor() {
    /**
     * A null input gives an empty list rather than null, and the dish order is kept.
     */
    fun mapToView(dishes: List<Dish>?) = dishes?.map { dish ->
        DishUiModel(
            dishName = dish.dishName,
            restaurantName = dish.restaurantName,
            dishPrice = dish.price,
            logoUrl = dish.logoUrl,
            rating = dish.restaurantRating,
            ratingCount = dish.restaurantTotalRatings,
            isFavorite = dish.isFavorite,
            isNew = dish.isNew,
            additionalInfo = mapAdditionalInfo(dish)
        )
    } ?: listOf()

    /**
     * Adds an entry only for each non-null field, in the fixed order delivery time, fee, minimum
     * order, distance, address; for example, a dish with just a fee and an address yields two
     * entries, fee first.
     */
    private fun mapAdditionalInfo(dish: Dish): List<AdditionalInfo> {
        val info = mutableListOf<AdditionalInfo>()
        dish.deliveryTime?.let {
            info.add(AdditionalInfo(0, it, R.drawable.ic_clock_white))
        }
        dish.deliveryFee?.let {
            info.add(AdditionalInfo(1, it, R.drawable.ic_bike_white))
        }
        dish.minimumOrder?.let {
            info.add(AdditionalInfo(2, it, R.drawable.ic_bag_white))
        }
        dish.distance?.let {
            info.add(AdditionalInfo(0, it, R.drawable.ic_arrow_white))
        }
        dish.address?.let {
            info.add(AdditionalInfo(1, it, R.drawable.ic_marker_white))
        }
        return info
    }
}
