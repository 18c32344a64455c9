/*
 * Maps the integer codes 0 to 5 onto delivery-polygon states by searching the constants one by
 * one.
 */
package com.telvinor.android.domain.config.model

enum class PolygonStatus(var type: Int) {
    NO_POLYGON(0),
    POLYGON_DELIVERY(1),
    POLYGON_NO_DELIVERY(2),
    POLYGON_NO_COORDINATES(3),
    POLYGON_DIFFERENT_ID(4),
    UNKNOWN_ERROR(5);

    private fun compare(i: Int): Boolean {
        return type == i
    }

    companion object {
        @JvmStatic
        fun getValue(id: Int): PolygonStatus {
            for (e in PolygonStatus.values())
                if (e.compare(id)) {
                    return e
                }
            // An unknown code, such as 9, prints a notice and falls back to NO_POLYGON instead of
            // failing.
            println("Value not found, use default")
            return NO_POLYGON
        }
    }
}
