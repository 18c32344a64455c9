/*
 * Robolectric tests of driver tipping on the order details page. They cover the offered tip,
 * paying or not paying it, the order number it is paid for, and the cases where no tip is offered.
 * open returns the activity controller rather than the activity, so payTip can hand the payment's
 * return intent back to the same page through newIntent. Reopening an order on a fresh page checks
 * what the backend kept.
 */
package com.telvinor.android.orderdetails

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.orderhistory.model.HistoryDeliveryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryPickupOrder
import com.telvinor.android.repositories.sharedprefs.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import paymentsdk.PaymentClient

@RunWith(RobolectricTestRunner::class)
class TipDriverTest {

    private val location = RestaurantListLocation("1012", "1012 AB", 52.37, 4.89, "Damstraat 5")
    private val delivery = HistoryDeliveryOrder("o-1001", "NAP1001", null, "r-napoli", "Pizzeria Napoli", "", location, "1012", "Amsterdam", "1012 AB", 52.37, 4.89)

    @Test
    fun aPaidTipShowsOnTheOrderPageAndStaysWithTheOrder() {
        TestApp.startBackend().use {
            val page = open(delivery)
            TestApp.waitUntil { texts(page).contains("Tip € 2,50") }
            assertTrue(texts(page).contains("A share of your order of € 25,00"))
            page.get().findViewById<View>(R.id.tipMoreInfo).performClick()
            assertTrue(texts(page).contains("Drivers who deliver your order from Maaltijdpost get all of your tip."))

            payTip(page, paid = true)
            TestApp.waitUntil { texts(page).contains("You tipped € 2,50.") }

            // A second page for the same order also shows the paid tip, so the tip was stored with
            // the order and not only on the first page.
            TestApp.waitUntil { texts(open(delivery)).contains("You tipped € 2,50.") }
        }
    }

    @Test
    fun anOrderOpenedWithoutItsNumberTipsWithTheNumberFromTheBackEnd() {
        TestApp.startBackend().use {
            val page = open(delivery.copy(orderNumber = null))
            // ViewModelProvider on the page's activity reads the view model from that activity's
            // own store, so these tipping data are the page's.
            val viewModel = ViewModelProvider(page.get())[OrderDetailsViewModel::class.java]
            TestApp.waitUntil { viewModel.tippingData.value != null }
            assertEquals("NAP1001", viewModel.tippingData.value!!.orderNumber)
        }
    }

    @Test
    fun anUnpaidTipLeavesNoTip() {
        TestApp.startBackend().use {
            val page = open(delivery)
            payTip(page, paid = false)
            TestApp.waitUntil { texts(page).contains("Your tip was not paid") }

            // After an unpaid attempt, a reopened page offers the tip again.
            TestApp.waitUntil { texts(open(delivery)).contains("Tip € 2,50") }
        }
    }

    @Test
    fun noTippingForAPickupOrder() {
        TestApp.startBackend().use {
            val pickup = HistoryPickupOrder("o-1002", "SAK1002", null, "r-sakura", null, null, location, "1012", "Amsterdam", "1012 AB", 52.37, 4.89, false)
            val page = open(pickup)
            // Once the reference shows, the page has loaded, and the tip container must be hidden.
            TestApp.waitUntil { texts(page).contains("Order reference: #SAK1002") }
            assertEquals(View.GONE, page.get().findViewById<View>(R.id.tipTheDriverContainer).visibility)
        }
    }

    @Test
    fun noTippingWhereTheCountryHasItOff() {
        TestApp.startBackend().use {
            Prefs.App.preferredCountryCode.save("DE")
            // The order is in Berlin under postcode 10119; open selects that postcode with DE,
            // which was saved just before.
            val berlin = RestaurantListLocation("1011", "10119", 52.53, 13.4, "Torstraße 12")
            val page = open(HistoryDeliveryOrder("o-1004", "BER1004", null, "r-berlin", "Burger Berlin", "", berlin, "1011", "Berlin", "10119", 52.52, 13.38))
            TestApp.waitUntil { texts(page).contains("Order reference: #BER1004") }
            // One more idle after the reference appears lets work posted during loading run before
            // the container's visibility is read.
            ShadowLooper.idleMainLooper()
            assertEquals(View.GONE, page.get().findViewById<View>(R.id.tipTheDriverContainer).visibility)
        }
    }

    /** Pays the chosen tip; the payment's provider sends the user back to the page, the payment paid or not. */
    private fun payTip(page: ActivityController<OrderDetailsActivityImpl>, paid: Boolean) {
        TestApp.waitUntil { texts(page).contains("Tip € 2,50") }
        page.get().findViewById<View>(R.id.payTipButton).performClick()
        // The payment is marked paid, or left open, before the page gets its return intent, so the
        // outcome is settled when the page handles it.
        if (paid) PaymentClient.markPaid(PaymentClient.lastPayment!!.id)
        // ActivityController.newIntent delivers the intent the pay button started to the same
        // activity's onNewIntent.
        page.newIntent(shadowOf(page.get()).nextStartedActivity)
    }

    private fun open(order: HistoryOrder): ActivityController<OrderDetailsActivityImpl> {
        // Selecting the order's own postcode ties the launched home screen to that order's
        // location.
        TestApp.selectPostcode(order.postcode!!)
        TestApp.launch()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivityImpl::class.java)
            .putExtra(OrderDetailsActivity.ARGS, OrderDetailsActivity.getOrderDetailsArguments(order))
        // No idle follows setup, so callers wait for the texts they need.
        return Robolectric.buildActivity(OrderDetailsActivityImpl::class.java, intent).setup()
    }

    private fun texts(page: ActivityController<OrderDetailsActivityImpl>) = TestApp.texts(page.get().window.decorView).map { it.replace('\u00a0', ' ') }
}
