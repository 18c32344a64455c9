/*
 * Models a past order as one of three closed cases with the same fields. Being sealed, all its
 * subclasses are in this file, so a when over HistoryOrder can cover them without an else branch;
 * only the pickup case adds a field, isOrderDineIn, reached after a smart cast.
 */
package com.telvinor.android.repositories.orderhistory.model

import com.telvinor.android.repositories.location.model.RestaurantListLocation

/** An order of the user's order history: delivered, picked up (or eaten in), or one that went wrong. */
sealed class HistoryOrder {
    /**
     * Only id is non-null; callers must handle null for the number, restaurant, location and
     * coordinates alike.
     */
    abstract val id: String
    abstract val orderNumber: String?
    abstract val foodTrackerUrl: String?
    abstract val restaurantId: String?
    abstract val restaurantName: String?
    abstract val restaurantLogo: String?
    abstract val customerLocation: RestaurantListLocation?
    abstract val deliveryAreaId: String?
    abstract val deliveryAreaName: String?
    abstract val postcode: String?
    abstract val restaurantLatitude: Double?
    abstract val restaurantLongitude: Double?
}

/**
 * Data class equality compares the class too, so a delivery order never equals a pickup or wrong
 * order with identical fields.
 */
data class HistoryDeliveryOrder(
    override val id: String,
    override val orderNumber: String?,
    override val foodTrackerUrl: String?,
    override val restaurantId: String?,
    override val restaurantName: String?,
    override val restaurantLogo: String?,
    override val customerLocation: RestaurantListLocation?,
    override val deliveryAreaId: String?,
    override val deliveryAreaName: String?,
    override val postcode: String?,
    override val restaurantLatitude: Double?,
    override val restaurantLongitude: Double?
) : HistoryOrder()

/**
 * isOrderDineIn has no default, so every pickup order must state whether it was dine-in.
 */
data class HistoryPickupOrder(
    override val id: String,
    override val orderNumber: String?,
    override val foodTrackerUrl: String?,
    override val restaurantId: String?,
    override val restaurantName: String?,
    override val restaurantLogo: String?,
    override val customerLocation: RestaurantListLocation?,
    override val deliveryAreaId: String?,
    override val deliveryAreaName: String?,
    override val postcode: String?,
    override val restaurantLatitude: Double?,
    override val restaurantLongitude: Double?,
    val isOrderDineIn: Boolean
) : HistoryOrder()

/**
 * Same fields as HistoryDeliveryOrder; only its type tells it apart.
 */
data class HistoryWrongOrder(
    override val id: String,
    override val orderNumber: String?,
    override val foodTrackerUrl: String?,
    override val restaurantId: String?,
    override val restaurantName: String?,
    override val restaurantLogo: String?,
    override val customerLocation: RestaurantListLocation?,
    override val deliveryAreaId: String?,
    override val deliveryAreaName: String?,
    override val postcode: String?,
    override val restaurantLatitude: Double?,
    override val restaurantLongitude: Double?
) : HistoryOrder()
