package com.telvinor.android.orderdetails

import com.telvinor.android.model.ProductDetails
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.location.model.RestaurantListLocation

/**
 * Data needed to handle the reorder flow
 */
data class ReorderData(
    val restaurantId: String,
    val customerLocation: RestaurantListLocation,
    val postcode: String,
    val deliveryAreaId: String,
    val deliveryAreaName: String,
    val orderMode: OrderMode,
    val orderProducts: List<ProductDetails>,
    val restaurantLatitude: Double,
    val restaurantLongitude: Double
)
