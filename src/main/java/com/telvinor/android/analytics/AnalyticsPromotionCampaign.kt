/*
 * Collects the enums that promotion and newsletter events pass to TrackingManager. Logging writes
 * their constant names, so renaming a constant changes the logged value.
 */
package com.telvinor.android.analytics

/** The campaigns that a user can opt in to at checkout. */
object AnalyticsPromotionCampaign {

    /** The consent text a user agreed to, as it is reported. */
    enum class ConsentMessage {
        NEWSLETTER
    }

    /** The screen that shows a promotion. */
    enum class BannerReferralScreen {
        CONFIRMATION, ORDER_DETAIL
    }

    /** How a promotion is shown: a banner on top of the screen or a modal over it. */
    enum class BannerType {
        TOP, INTERSTITIAL
    }

    /** The campaign that a promotion belongs to, as it is reported. */
    enum class BannerMessage {
        EURO_2020
    }
}
