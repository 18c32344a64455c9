/*
 * Small models for the order page: the error state, a restaurant's identity and the food tracker
 * share text.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.common.TextProvider

/** What the order page shows instead of the order: an error that its retry loads again. */
sealed class OrderDetailsEmptyState {
    object Error : OrderDetailsEmptyState()
}

/** The restaurant an order is from. */
data class RestaurantDetails(val id: String, val name: String, val logoUrl: String)

/** The food tracker as the order page shares it: a line about the order and the tracker's address. */
data class FoodTrackerSharableData(val url: String, val restaurantName: String, val platformName: String) {
    /**
     * Replaces every $restaurant and $platform in the shared text, then appends a space and url.
     */
    override fun toString(): String = TextProvider.get("foodtracker", "share", "text")
        .replace("\$restaurant", restaurantName)
        .replace("\$platform", platformName) + " " + url
}
