/*
 * Holds one dish and its restaurant's display fields as plain values.
 */
package com.telvinor.android.domain.search

/**
 * Unlike openingTime, the optional delivery, distance, address and unavailable fields may be null.
 */
data class Dish(
    val dishName: String,
    val restaurantName: String,
    val price: String,
    val logoUrl: String,
    val restaurantRating: String,
    val restaurantTotalRatings: String,
    val isFavorite: Boolean,
    val isNew: Boolean,
    val deliveryTime: String?,
    val openingTime: String,
    val deliveryFee: String?,
    val minimumOrder: String?,
    val distance: String?,
    val address: String?,
    val unavailable: String?
)
