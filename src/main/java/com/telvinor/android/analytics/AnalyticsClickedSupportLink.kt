/*
 * Groups the referral screens: SIDEBAR or the order details page.
 */
package com.telvinor.android.analytics

/** Where the user asked customer service for help, as it is reported. */
object AnalyticsClickedSupportLink {
    enum class ReferralScreen {
        SIDEBAR, ORDER_DETAIL
    }
}
