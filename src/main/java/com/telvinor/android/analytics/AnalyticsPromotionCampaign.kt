package com.telvinor.android.analytics

/** The campaigns that a user can opt in to at checkout. */
object AnalyticsPromotionCampaign {

    /** The consent text a user agreed to, as it is reported. */
    enum class ConsentMessage {
        NEWSLETTER
    }
}
