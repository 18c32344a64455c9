/*
 * Keeps the fixed event names in one place, so callers pass the same title to TrackingManager each
 * time. All of them are AnalyticsEventTitle except showYouTubePlayer, a plain String, which cannot
 * be passed where a title is expected.
 */
package com.telvinor.android.analytics

import javax.inject.Inject

/**
 * The event titles that TrackingManager reports.
 */
class AnalyticsTitleManager @Inject constructor() {
    val showYouTubePlayer = "show_youtube_player"
    val showMenu = AnalyticsEventTitle("show_menu")
    val hasLoadedProductDetail = AnalyticsEventTitle("has_loaded_product_detail")
    val addToCart = AnalyticsEventTitle("add_to_cart")
    val reachMov = AnalyticsEventTitle("reach_mov")
    val hasSeenRestrictionPopup = AnalyticsEventTitle("has_seen_restriction_popup")
    val hasAcceptedRestrictionPopup = AnalyticsEventTitle("has_accepted_restriction_popup")
    val hasClosedRestrictionPopup = AnalyticsEventTitle("has_closed_restriction_popup")
    val productKeywordSearch = AnalyticsEventTitle("product_keyword_search")
    val hasSeenBanner = AnalyticsEventTitle("has_seen_banner")
    val hasClickedBanner = AnalyticsEventTitle("has_clicked_banner")
    val hasClosedBanner = AnalyticsEventTitle("has_closed_banner")
    /**
     * pickupOrderPhone and pickupOrderTablet belong together: trackPickupOrder takes both.
     */
    val pickupOrderPhone = AnalyticsEventTitle("pickup_order_phone")
    val pickupOrderTablet = AnalyticsEventTitle("pickup_order_tablet")
    val transaction = AnalyticsEventTitle("transaction")
    val showSuccess = AnalyticsEventTitle("show_success")
    val hasClickedReorder = AnalyticsEventTitle("has_clicked_reorder")
    val hasTipInfoClicked = AnalyticsEventTitle("has_tip_info_clicked")
}
