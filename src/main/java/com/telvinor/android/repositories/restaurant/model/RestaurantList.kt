/*
 * RestaurantList delegates every List member to the list it was built with, so it adds a type but
 * no behaviour. RestaurantListItem serves RestaurantModel by passing its delivery and pickup
 * statuses through, and offers helpers that pick the opening time for an order mode and join
 * cuisine names.
 */
package com.telvinor.android.repositories.restaurant.model

import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.config.country.Cuisine
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.RestaurantModel
import java.math.BigDecimal

/**
 * The restaurants that serve the selected location, in the order the back end ranks them.
 */
class RestaurantList(items: List<RestaurantListItem>) : List<RestaurantListItem> by items

/**
 * One restaurant of the list as the back end sends it. The opening statuses and times are the
 * back end's, for the moment it answered.
 */
data class RestaurantListItem(
    val id: String,
    val name: String,
    val logoImageUrl: String?,
    val headerImageUrl: String?,
    val cuisinesList: List<Cuisine>,
    val rating: Float,
    val ratingCount: Int,
    val isFavorite: Boolean,
    val isNew: Boolean,
    val isTip: Boolean,
    val isPromoted: Boolean,
    val hasStampCards: Boolean,
    val hasDiscounts: Boolean,
    val estimatedDeliveryTime: Int,
    val estimatedDeliveryTimeRange: TimeRange?,
    val minimumDeliveryCosts: BigDecimal,
    val minimumOrderCosts: BigDecimal,
    val minimumDeliveryCostFrom: BigDecimal,
    val distance: Double,
    val dineInDistanceFromUserLocationMetres: Double,
    val address: Address,
    val deliveryStatus: OpeningStatus?,
    val pickupStatus: OpeningStatus?,
    val deliveryOpeningTime: String?,
    val pickupOpeningTime: String?
) : RestaurantModel {

    data class TimeRange(val min: Int, val max: Int)

    override val deliveryOpeningStatus: OpeningStatus?
        get() = deliveryStatus

    override val pickupOpeningStatus: OpeningStatus?
        get() = pickupStatus

    /**
     * Any order mode other than DELIVERY falls through to pickupOpeningTime.
     */
    fun getOpeningTime(orderMode: OrderMode): String? =
        if (orderMode == OrderMode.DELIVERY) deliveryOpeningTime else pickupOpeningTime

    /**
     * Takes the first maxCuisines cuisines in list order and joins their names in the given
     * language with a comma and a space: three cuisines with maxCuisines 2 give the first two,
     * e.g. "Pizza, Sushi"; 0 gives an empty string, and a negative count makes take() throw
     * IllegalArgumentException.
     */
    fun getSubCuisinesText(language: Language, maxCuisines: Int): String =
        cuisinesList.take(maxCuisines).joinToString(", ") { it.name.get(language) }
}
