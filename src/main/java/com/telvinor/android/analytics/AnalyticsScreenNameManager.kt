/*
 * Holds fixed screen name strings; every instance carries the same values.
 */
package com.telvinor.android.analytics

import javax.inject.Inject

/**
 * The screen names that TrackingManager.trackScreenName reports.
 */
class AnalyticsScreenNameManager @Inject constructor() {
    val orderNumber = "order_number"
    val orderDetail = "order_detail"
    val confirmation = "confirmation"
}
