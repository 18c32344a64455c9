/*
 * Holds the order being put together, which every screen reads and changes through the Application
 * that implements it.
 */
package com.telvinor.android

import com.telvinor.android.repositories.enums.OrderMode

/**
 * The order in progress that the screens share through the Application.
 */
interface Dataset {
    var orderMode: OrderMode

    /** Remarks the user wrote per product, by product id. */
    val productRemarkMap: MutableMap<String, String>
}
