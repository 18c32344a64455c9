/*
 * Shows the page that follows a completed order, on top of OrderDetailsActivity: it supplies the
 * concrete fragments, toolbar title and tipping return URL the base class asks for. Back, up and
 * new-order actions all clear basket data and product remarks and then go to the restaurant list.
 * While resumed, it turns foodtracker broadcasts, and any foodtracker message saved in Prefs that
 * is under 30 minutes old, into a Bundle for NotificationHelper.parseFCMNotification. As a
 * subscribed NotificationListener it receives postParseNotification, which shows a dialog and
 * marks the inbox message read. The registrations in onResume must stay paired with the removals
 * in onPause.
 */
package com.telvinor.android.activity.success

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.Dataset
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl
import com.telvinor.android.activity.orderdetails.openRestaurantListToReorder
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl
import com.telvinor.android.activity.orderdetails.TipDriverInfoFragmentImpl
import com.telvinor.android.activity.support.OrderDetailsContactSupportFragment
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.externals.AppRater
import com.telvinor.android.notification.NotificationHelper
import com.telvinor.android.orderdetails.OrderDetailsActivity
import com.telvinor.android.orderdetails.ReorderData
import com.telvinor.android.ordernumber.OrderNumberActivity
import com.telvinor.android.promotions.PromotionBannerFragment
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.tipping.TipDriverFragment
import com.telvinor.android.ui.activity.transitionExitSlideDownEnterFromScrim
import com.telvinor.android.ui.dialog.TakeawayAlertDialog
import com.telvinor.android.ui.dialog.setOkButtonAsPositive
import com.telvinor.android.util.loadImageWithCustomCacheSignature
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * A success page is a page after a successful product purchase.
 */
class SuccessPageActivityImpl : OrderDetailsActivity(), NotificationHelper.NotificationListener {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dataset: Dataset

    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * Replaced by a new receiver on every onResume and unregistered in onPause; it stays null
     * until the first resume.
     */
    private var foodtrackerReceiver: BroadcastReceiver? = null

    override val orderNumberActivityType: Class<out OrderNumberActivity>
        get() = OrderNumberActivityImpl::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before the base
        // class runs. If the component is null, injection is skipped and any later read of these
        // lateinit fields throws.
        TakeawayApplication.getAfterOrderComponent()?.inject(this)
        super.onCreate(savedInstanceState)

        // A null state means a first creation rather than a recreation, so the success page is
        // logged and tracked once per order.
        if (savedInstanceState == null) {
            TakeawayLog.log("Success screen opened.")

            viewModel.trackSuccessPage()
        }

        // The activity is the lifecycle owner here. Each emitted value is tracked as a
        // transaction, and then the app-review prompt is checked.
        viewModel.ageRestrictedProductFound.observe(this, {
            viewModel.trackTransaction(it)
            AppRater.checkAskForReview(this)
        })
    }

    override fun reorder(orderDetails: ReorderData) = openRestaurantListToReorder(orderDetails)

    override val tippingPaymentReturnUrl: String
        get() = getString(R.string.tipping_scheme_success) + "://"

    override fun newTipDriverInfoFragment(): TipDriverInfoFragmentImpl {
        return TipDriverInfoFragmentImpl()
    }

    override fun newPromotionBannerFragment(): PromotionBannerFragment =
        PromotionBannerFragmentImpl.newInstance(
            PROMOTION_BANNER_CONTENT_NAME,
            AnalyticsPromotionCampaign.BannerReferralScreen.CONFIRMATION)

    fun postRegistration() {}

    override fun getCustomerSupportFragment(orderNumber: String?): Fragment {
        return OrderDetailsContactSupportFragment.newInstance(orderNumber, AnalyticsClickedSupportLink.ReferralScreen.ORDER_DETAIL)
    }

    override fun createTipDriverFragment(): TipDriverFragment {
        return TipDriverFragmentImpl.create()
    }

    override fun setupToolbar(showUpButton: Boolean, logoUrl: String?, logoImageView: ImageView) {
        super.setupToolbar(showUpButton, logoUrl, logoImageView)

        // Without a logo URL the localized text title is shown. With one, the title is cleared so
        // that only the loaded logo appears.
        when (logoUrl) {
            null -> {
                title = TextProvider.get("order_details", "header", "title")
            }
            else -> {
                title = null
                logoImageView.loadImageWithCustomCacheSignature(this, logoUrl)
            }
        }
    }

    override fun onBackPressed() {
        openRestaurantsPage()
    }

    override fun onUpButtonClicked() {
        openRestaurantsPage()
    }

    override fun placeNewOrder() {
        openRestaurantsPage()
    }

    /**
     * This is the shared exit for back, up and place-new-order.
     */
    private fun openRestaurantsPage() {
        // Clearing the basket and product remarks first means the restaurant list opens with
        // nothing left over from the finished order.
        viewModel.clearBasketData()
        dataset.productRemarkMap.clear()

        val intent = Intent(applicationContext, RestaurantListActivity::class.java).apply {
            // CLEAR_TOP finishes the activities above an existing RestaurantListActivity,
            // including this one, instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        startActivity(intent)

        transitionExitSlideDownEnterFromScrim()
    }

    override fun onResume() {
        super.onResume()

        notificationHelper.subscribeListener(this)

        // The receiver only acts on intents that carry extras. It maps "contentText" to the
        // "foodtrackerMessage" key, and messageId falls back to 0 when absent.
        foodtrackerReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.let {
                    val extras = Bundle()
                    extras.putString("foodtrackerMessage", intent.getStringExtra("contentText"))
                    extras.putLong("messageId", intent.getLongExtra("messageId", 0))
                    extras.putString("orderid", intent.getStringExtra("orderid"))
                    notificationHelper.parseFCMNotification(extras)
                }
            }
        }
        // The action is the package name plus ".foodtracker". RECEIVER_NOT_EXPORTED keeps the
        // receiver from getting broadcasts from other apps.
        val bundleIdentifier = packageName ?: ""
        val filter = IntentFilter("$bundleIdentifier.foodtracker")
        ContextCompat.registerReceiver(this, foodtrackerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // A saved message that arrived while the page was not listening is replayed on resume.
        if (Prefs.FoodTracker.message.get().isNotEmpty()) {
            onDatasetLoaded()
        }
    }

    private fun onDatasetLoaded() {
        TakeawayLog.log("BaseActivity - Dataset loaded")
        val messageId = Prefs.FoodTracker.messageId.get()
        val foodtrackerMessage = Prefs.FoodTracker.message.get()

        if (foodtrackerMessage.isNotEmpty()) {
            val foodtrackerTime = Prefs.FoodTracker.messageTime.get()
            val foodtrackerOrderId = Prefs.FoodTracker.messageOrderId.get()
            val foodtrackerDate = Calendar.getInstance()
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                // An empty or malformed saved time throws ParseException, so the calendar keeps
                // the current time. The isEmpty check below then stops an empty time from counting
                // as fresh.
                foodtrackerDate.time = sdf.parse(foodtrackerTime)
            } catch (e: ParseException) {
            }

            // Example: a message saved at 12:00:00 expires at 12:30:00. At 12:20 it is
            // re-delivered with foodtrackerTime set to the epoch milliseconds of 12:30; at 12:31
            // the saved fields are wiped instead.
            foodtrackerDate.add(Calendar.MINUTE, FOODTRACKER_TIME_MINUTES)
            val currentDate = Calendar.getInstance()
            if (!foodtrackerTime.isEmpty() && currentDate.time.before(foodtrackerDate.time)) {
                val extras = Bundle()
                extras.putString("foodtrackerMessage", foodtrackerMessage)
                extras.putLong("messageId", messageId)
                extras.putString("orderid", foodtrackerOrderId)
                extras.putLong("foodtrackerTime", foodtrackerDate.time.time)
                notificationHelper.parseFCMNotification(extras)
            } else {
                // clear saved message
                Prefs.FoodTracker.message.save("")
                Prefs.FoodTracker.messageTime.save("")
                Prefs.FoodTracker.messageId.save(-1)
                Prefs.FoodTracker.messageOrderId.save("")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is only logged, and unsubscribing still runs.
        try {
            unregisterReceiver(foodtrackerReceiver)
        } catch (e: IllegalArgumentException) {
            TakeawayLog.log(e)
        }
        notificationHelper.unsubscribeListener(this)
    }

    override fun postParseNotification(messageId: Long, message: String, orderId: String) {
        // The dialog is shown only while the activity is alive, but the inbox message below is
        // marked read either way.
        if (!isFinishing && !isDestroyed) {
            TakeawayLog.log("SuccessPageActivityImpl - show Foodtracker popup")
            val extras = Bundle()
            extras.putString(DIALOG_DATA_ORDER_ID, orderId)
            extras.putLong(DIALOG_DATA_MESSAGE_ID, messageId)

            val dialog = TakeawayAlertDialog(this).apply {
                setTitle("takeaway", "dialog", "foodtracker_message")
                setMessage(message)
                setOkButtonAsPositive()
                // Dismissing the dialog reports callback 455 with the order id and message id.
                setDismissCallback(DIALOG_CALLBACK_VIEWED_NOTIFICATION, extras)
            }
            dialog.show()
        }
        // When no inbox message has this id, nothing is marked.
        val dataSource = TakeawayInboxDataSource(this)
        dataSource.getMessageById(messageId)?.let {
            dataSource.markRead(it)
        }
    }

    /**
     * The screen is reported as the confirmation screen.
     */
    override fun trackScreenName() {
        viewModel.trackConfirmationScreen()
    }

    companion object {
        private const val DIALOG_CALLBACK_VIEWED_NOTIFICATION = 455
        private const val DIALOG_DATA_ORDER_ID = "order_id"
        private const val DIALOG_DATA_MESSAGE_ID = "message_id"
        /**
         * Minutes after a saved message's time during which it is still re-delivered on resume.
         */
        private const val FOODTRACKER_TIME_MINUTES = 30
    }
}
