/*
 * Turns each tracking call into one log line. Every public method picks an event name, either a
 * title passed in or a fixed string, plus name and value pairs, and hands them to the private
 * track. Nothing is stored, batched or sent elsewhere, and the class keeps no state, so calls may
 * come in any order and any number of times. Values print with toString, so enums appear by name,
 * Currency as its code, and null as null.
 */
package com.telvinor.android.analytics

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.restaurant.model.Restaurant
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

/**
 * Records what the user does and sees. There is no analytics SDK: every event is logged through
 * TakeawayLog as "Analytics - <event>" with its parameters.
 */
class TrackingManager @Inject constructor() {

    fun trackScreenName(screenName: String) {
        track("screen", "name" to screenName)
    }

    fun trackUserId(userId: String) {
        track("user_id", "id" to userId)
    }

    fun trackYoutubePlayerPage(title: String) {
        track("youtube_player", "title" to title)
    }

    /**
     * This overload logs the number under id, not name, so screen ids and screen names stay apart
     * in the log.
     */
    fun trackScreenName(screenName: Int) {
        track("screen", "id" to screenName)
    }

    fun trackMenuPage(title: AnalyticsEventTitle, restaurantId: String, deliveryType: String, listType: AnalyticsRestaurantListType) {
        // listType is an enum and is logged by name, for example list=V2.
        track(title.name, "restaurant" to restaurantId, "delivery_type" to deliveryType, "list" to listType)
    }

    fun trackHasLoadedProductDetail(title: AnalyticsEventTitle, restaurantId: String, productId: String) {
        track(title.name, "restaurant" to restaurantId, "product" to productId)
    }

    fun trackAddToCart(
        title: AnalyticsEventTitle,
        restaurantId: String,
        productId: String,
        productName: String,
        price: BigDecimal,
        quantity: Int,
        category: String,
        orderTotal: String,
        basketSize: Int,
        is18Plus: Boolean
    ) {
        // price goes in as the BigDecimal itself, so 4.50 logs as price=4.50 with its scale kept.
        track(
            title.name, "restaurant" to restaurantId, "product" to productId, "name" to productName, "price" to price,
            "quantity" to quantity, "category" to category, "total" to orderTotal, "basket_size" to basketSize, "18+" to is18Plus
        )
    }

    fun trackReachedMOV(title: AnalyticsEventTitle) {
        // With no parameters the line is the event alone, for example Analytics - reach_mov.
        track(title.name)
    }

    fun trackRestrictionPopup(title: AnalyticsEventTitle, restaurantId: String, productId: String) {
        track(title.name, "restaurant" to restaurantId, "product" to productId)
    }

    fun trackProductKeywordSearch(title: AnalyticsEventTitle, keyword: String) {
        // The keyword is logged as given, with no trimming or case change.
        track(title.name, "keyword" to keyword)
    }

    /**
     * These fixed events take no title and always log under the same name.
     */
    fun trackProductImageSelect(productId: String) {
        track("product_image_select", "product" to productId)
    }

    fun trackItemDetailsDismiss(productId: String) {
        track("item_details_dismiss", "product" to productId)
    }

    fun trackNewsletterOptIn(optedIn: Boolean, consentMessage: String, signedIn: Boolean) {
        track("newsletter_opt_in", "opted_in" to optedIn, "consent" to consentMessage, "signed_in" to signedIn)
    }

    fun trackCheckoutSignIn() {
        track("checkout_sign_in")
    }

    fun trackHasSeenBanner(
        title: AnalyticsEventTitle,
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        bannerType: AnalyticsPromotionCampaign.BannerType,
        bannerMessage: AnalyticsPromotionCampaign.BannerMessage
    ) {
        track(title.name, "screen" to referralScreen, "type" to bannerType, "message" to bannerMessage)
    }

    fun trackHasClickedBanner(
        title: AnalyticsEventTitle,
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        bannerType: AnalyticsPromotionCampaign.BannerType,
        bannerMessage: AnalyticsPromotionCampaign.BannerMessage
    ) {
        // Seen and clicked banner events log the same three enum parameters and differ only in the
        // title passed in.
        track(title.name, "screen" to referralScreen, "type" to bannerType, "message" to bannerMessage)
    }

    /** A pickup order, under the phone's and the tablet's title. */
    fun trackPickupOrder(phoneTitle: AnalyticsEventTitle, tabletTitle: AnalyticsEventTitle) {
        // Only the phone title becomes the event; the tablet title travels as the tablet_title
        // parameter.
        track(phoneTitle.name, "tablet_title" to tabletTitle.name)
    }

    fun trackTransaction(
        title: AnalyticsEventTitle,
        restaurant: Restaurant,
        orderId: String,
        orderInformation: String,
        clientId: String,
        couponCode: String,
        realOrderTotal: BigDecimal,
        voucherValue: BigDecimal,
        numberOfItems: Int,
        deliveryCost: BigDecimal,
        transactionCost: BigDecimal,
        productIds: String,
        currency: Currency,
        hasClickedReorder: Boolean,
        paymentMethodAnalytics: String,
        ordermodeAnalytics: String,
        checkoutType: AnalyticsCheckoutType,
        isGuestCheckout: Boolean,
        ageRestrictedProductFound: Boolean
    ) {
        // Only the restaurant's id is logged, and currency prints as its code, because
        // Currency.toString returns the code.
        track(
            title.name, "restaurant" to restaurant.id, "order" to orderId, "information" to orderInformation, "client" to clientId,
            "coupon" to couponCode, "total" to realOrderTotal, "voucher" to voucherValue, "items" to numberOfItems,
            "delivery_cost" to deliveryCost, "transaction_cost" to transactionCost, "products" to productIds, "currency" to currency,
            "reorder" to hasClickedReorder, "payment" to paymentMethodAnalytics, "order_mode" to ordermodeAnalytics,
            "checkout" to checkoutType, "guest" to isGuestCheckout, "18+" to ageRestrictedProductFound
        )
    }

    fun trackSuccessPage(title: AnalyticsEventTitle, restaurantId: String) {
        track(title.name, "restaurant" to restaurantId)
    }

    fun trackHasClickedReorder(title: AnalyticsEventTitle) {
        track(title.name)
    }

    fun trackHasTipInfoClicked(title: AnalyticsEventTitle, orderNumber: String) {
        track(title.name, "order" to orderNumber)
    }

    /**
     * joinToString separates the pairs with ", " and puts ": " before the first one only when
     * there are any. So track("screen", "name" to "menu") logs Analytics - screen: name=menu, and
     * track("checkout_sign_in") logs Analytics - checkout_sign_in.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        TakeawayLog.log("Analytics - $event" + params.joinToString(prefix = if (params.isEmpty()) "" else ": ") { "${it.first}=${it.second}" })
    }
}
