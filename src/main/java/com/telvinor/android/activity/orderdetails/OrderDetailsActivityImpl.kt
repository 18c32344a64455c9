/*
 * Binds the shared order details screen to this app. It injects the factory, names the app's own
 * fragment and activity types, and turns a reorder into a trip back through the restaurant list.
 * The tip payment return address is built from a string resource. Reordering packs the order's
 * location, restaurant, postcode, products and order mode into extras of a RestaurantListActivity
 * intent.
 */
package com.telvinor.android.activity.orderdetails

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl
import com.telvinor.android.activity.support.OrderDetailsContactSupportFragment
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.orderdetails.OrderDetailsActivity
import com.telvinor.android.orderdetails.ReorderData
import com.telvinor.android.ordernumber.OrderNumberActivity
import com.telvinor.android.promotions.PromotionBannerFragment
import com.telvinor.android.tipping.TipDriverFragment
import com.telvinor.android.tipping.TipDriverInfoFragment
import com.telvinor.android.util.putParcelableExtra
import javax.inject.Inject

/** The page of a placed order, opened from the order history or a notification about it. */
class OrderDetailsActivityImpl : OrderDetailsActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override val tippingPaymentReturnUrl: String
        get() = getString(R.string.tipping_scheme_success) + "://"

    override val orderNumberActivityType: Class<out OrderNumberActivity>
        get() = OrderNumberActivityImpl::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so viewModelFactory is already set if the base
        // class builds its view model there; if getAfterOrderComponent returns null, nothing is
        // injected.
        TakeawayApplication.getAfterOrderComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun newPromotionBannerFragment(): PromotionBannerFragment =
        PromotionBannerFragmentImpl.newInstance(PROMOTION_BANNER_CONTENT_NAME, AnalyticsPromotionCampaign.BannerReferralScreen.ORDER_DETAIL)

    override fun trackScreenName() = viewModel.trackOrderDetailScreen()

    override fun getCustomerSupportFragment(orderNumber: String?): Fragment =
        OrderDetailsContactSupportFragment.newInstance(orderNumber, AnalyticsClickedSupportLink.ReferralScreen.ORDER_DETAIL)

    override fun createTipDriverFragment(): TipDriverFragment = TipDriverFragmentImpl.create()

    override fun newTipDriverInfoFragment(): TipDriverInfoFragment = TipDriverInfoFragmentImpl()

    override fun reorder(orderDetails: ReorderData) = openRestaurantListToReorder(orderDetails)
}

/**
 * The restaurant list opens that restaurant's menu with the order's products in the basket; the
 * order page and the success page reorder alike.
 */
internal fun OrderDetailsActivity.openRestaurantListToReorder(orderDetails: ReorderData) {
    startActivity(Intent(this, RestaurantListActivity::class.java).apply {
        putExtra("restaurantlist_location", orderDetails.customerLocation)
        putExtra(MenuCardActivity.EXTRA_RESTAURANT_ID, orderDetails.restaurantId)
        putExtra("postcode", orderDetails.postcode)
        // The products travel as the single string that format() returns for them.
        putExtra(MenuCardContent.EXTRA_ORDER_LIST, orderDetails.orderProducts.format())
        putParcelableExtra("order_mode", orderDetails.orderMode)
        // With FLAG_ACTIVITY_CLEAR_TOP, if a RestaurantListActivity is already in the task, the
        // activities above it are closed instead of a new list being stacked on them.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    })
}
