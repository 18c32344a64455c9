/*
 * Maps each order mode to the number the back end and preferences store, and back again.
 */
package com.telvinor.android.repositories.enums

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * How an order reaches the customer; [type] is the number the back end and the stored
 * preferences use.
 */
@Parcelize
enum class OrderMode(val type: Int) : Parcelable {
    DELIVERY(1),
    PICKUP(2),
    DELIVERY_AND_PICKUP(3),
    DINE_IN(4);

    /**
     * PICKUP.isOneOf(DELIVERY, PICKUP) is true; called with no arguments, it is always false.
     */
    fun isOneOf(vararg orderModes: OrderMode): Boolean = this in orderModes

    companion object {
        @JvmStatic
        fun getValue(type: Int, default: OrderMode): OrderMode = values().find { it.type == type } ?: default
    }
}
