/*
 * Wraps an event name so that printing a title gives the bare name, for example show_menu rather
 * than the data class form.
 */
package com.telvinor.android.analytics

/** The title of an event that TrackingManager reports. */
data class AnalyticsEventTitle(val name: String) {
    override fun toString() = name
}

/** Which restaurant list a menu was opened from. */
enum class AnalyticsRestaurantListType {
    V2
}
