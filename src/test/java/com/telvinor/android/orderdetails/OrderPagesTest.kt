/*
 * Robolectric tests of the pages shown after an order. They cover the confirmation page, order
 * details for delivery, pickup and dine-in orders, reordering, contacting support, the rating
 * prompt and a failed load. Most tests start the backend and open a page through open, which first
 * loads the country from the home screen if none is set. They then wait for texts that arrive from
 * the backend. Page texts are compared after non-breaking spaces are replaced.
 */
package com.telvinor.android.orderdetails

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl
import com.telvinor.android.activity.success.SuccessPageActivityImpl
import com.telvinor.android.activity.support.SidebarContactSupportFragment
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.externals.AppRater
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.orderhistory.model.HistoryDeliveryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryPickupOrder
import com.telvinor.android.repositories.sharedprefs.Prefs
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import zendesk.chat.Chat

@RunWith(RobolectricTestRunner::class)
class OrderPagesTest {

    private val location = RestaurantListLocation("1012", "1012 AB", 52.37, 4.89, "Damstraat 5")

    @Test
    fun theConfirmationPageShowsTheOrderedBasketTheTrackerMessageAndLeadsToANewOrder() {
        TestApp.startBackend().use {
            val menu = TestApp.openMenu("r-napoli")
            // The arguments carry no products, so the confirmation page's product lines must come
            // from this basket. No idle follows the add click; the wait below covers it.
            for (product in listOf("Pizza Margherita", "Cola")) {
                TestApp.productCard(menu, product).performClick()
                ShadowLooper.idleMainLooper()
                TestApp.productCard(menu, product).findViewById<View>(R.id.sideDishAddToBasket).performClick()
            }
            TestApp.waitUntil { menu.content.viewModel.basketButtonUiModel.value?.productCount == 2 }
            // The arguments give the order number, two tracking addresses, the restaurant, 1,50
            // for delivery and the total 12,50, which is 8,50 + 2,50 + 1,50.
            val args = OrderDetailsActivity.getSuccessPageArguments(
                "NAP1001", "", "https://www.maaltijdpost.example/foodtracker?order=o-1001", "https://www.maaltijdpost.example/track/NAP1001",
                "r-napoli", "Pizzeria Napoli", "", BigDecimal.ZERO, BigDecimal("1.50"), BigDecimal.ZERO, 3, BigDecimal("12.50")
            )
            val page = open(SuccessPageActivityImpl::class.java, args)
            assertTrue(texts(page).containsAll(listOf("Order reference: #NAP1001", "1x Pizza Margherita", "€ 8,50", "1x Cola", "€ 2,50",
                "Delivery costs", "€ 1,50", "Paid with iDEAL", "€ 12,50")))
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.orderDetailsFoodTracker).visibility)

            // The action is the package name plus ".foodtracker", and the broadcast is limited to
            // the app's own package. Its contentText becomes the dialog's message.
            page.sendBroadcast(Intent("${page.packageName}.foodtracker").setPackage(page.packageName)
                .putExtra("contentText", "Your driver is on the way").putExtra("messageId", 7L).putExtra("orderid", "o-1001"))
            TestApp.waitUntil { ShadowDialog.getLatestDialog() != null }
            assertEquals("Your driver is on the way", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)

            page.findViewById<View>(R.id.orderDetailsNewOrder).performClick()
            assertEquals(RestaurantListActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
            // Refreshing the menu's basket button afterwards shows no products, so the basket was
            // emptied somewhere along this flow.
            menu.content.viewModel.updateBasketButton()
            TestApp.waitUntil { menu.content.viewModel.basketButtonUiModel.value!!.productCount == 0 }
        }
    }

    @Test
    fun theDetailsPageOfAPickupOrderShowsItFromTheBackEnd() {
        TestApp.startBackend().use {
            // The pickup order carries no restaurant name, so the name and product lines come from
            // the backend. The lines add up to 5,50 + 14,50 = 20,00.
            val page = open(OrderDetailsActivityImpl::class.java, OrderDetailsActivity.getOrderDetailsArguments(pickup("o-1002", "SAK1002", "r-sakura", false)))
            TestApp.waitUntil { texts(page).contains("Order reference: #SAK1002") }
            assertTrue(texts(page).containsAll(listOf("Sakura Sushi", "1x Salmon maki", "€ 5,50", "1x Sushi box", "€ 14,50", "Paid with Cash", "€ 20,00")))
        }
    }

    @Test
    fun reorderPutsTheOrdersProductsIntoTheRestaurantsBasket() {
        TestApp.startBackend().use {
            val order = HistoryDeliveryOrder("o-1001", "NAP1001", null, "r-napoli", "Pizzeria Napoli", "", location, "1012", "Amsterdam", "1012 AB", 52.37, 4.89)
            val page = open(OrderDetailsActivityImpl::class.java, OrderDetailsActivity.getOrderDetailsArguments(order))
            TestApp.waitUntil { texts(page).contains("Order again") }
            TestApp.viewWithText(page.window.decorView, "Order again").performClick()
            TestApp.waitUntil { shadowOf(page).peekNextStartedActivity() != null }

            // The started intent is replayed into a fresh home screen, which in turn starts the
            // menu that receives the reordered products.
            val home = Robolectric.buildActivity(RestaurantListActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            val menu = TestApp.openMenu(shadowOf(home).nextStartedActivity)
            TestApp.waitUntil { menu.content.viewModel.basketButtonUiModel.value?.productCount == 2 }
            // each of the order's products once, as the order pages list them: a 30 cm margherita
            // with olives (11,25) and a cola, and 1,50 for delivery to 1012
            assertEquals("Basket (€ 15,25)", menu.content.viewModel.basketButtonUiModel.value!!.text.replace('\u00a0', ' '))
        }
    }

    @Test
    fun aDineInOrderShowsItsNumberWhichOpensFullScreen() {
        TestApp.startBackend().use {
            val page = open(OrderDetailsActivityImpl::class.java, OrderDetailsActivity.getOrderDetailsArguments(pickup("o-1003", "42", "r-napoli", true)))
            // For a dine-in order, the number 42 shows in its own view while the usual
            // order-number row is hidden.
            TestApp.waitUntil { page.findViewById<TextView>(R.id.orderNumberText).text == "42" }
            assertEquals(View.GONE, page.findViewById<View>(R.id.orderDetailsOrderNumber).visibility)

            page.findViewById<View>(R.id.orderNumberFullScreenButton).performClick()
            val fullScreen = shadowOf(page).nextStartedActivity
            assertEquals(OrderNumberActivityImpl::class.java.name, fullScreen.component!!.className)
            // The full-screen page is built from the intent the button started and must show the
            // same number.
            val number = Robolectric.buildActivity(OrderNumberActivityImpl::class.java, fullScreen).setup().get()
            TestApp.waitUntil { texts(number).contains("42") }
        }
    }

    @Test
    fun contactSupportOnTheOrderPageOpensAChatAboutTheOrder() {
        TestApp.startBackend().use {
            val page = open(OrderDetailsActivityImpl::class.java, OrderDetailsActivity.getOrderDetailsArguments(pickup("o-1002", "SAK1002", "r-sakura", false)))
            TestApp.waitUntil { texts(page).contains("Order reference: #SAK1002") }
            // Chat.openedChats holds every chat opened so far. Clearing it before the click lets
            // single prove that exactly one chat was opened.
            Chat.openedChats.clear()
            page.findViewById<View>(R.id.contactSupportButton).performClick()
            TestApp.waitUntil { Chat.openedChats.isNotEmpty() }
            val chat = Chat.openedChats.single()

            assertEquals(listOf("maaltijdpost-chat", "Orders"), listOf(chat.accountKey, chat.department))
            // Only the start of the note is fixed, up to the order number and an opening
            // parenthesis. The note itself serves as the failure message.
            assertTrue(chat.note, chat.note.startsWith("Question about my order SAK1002 ("))
        }
    }

    @Test
    fun whereTheCountryHasNoChatTheSidebarsContactOpensTheCustomerServicePage() {
        TestApp.startBackend().use {
            Chat.openedChats.clear()
            // The preferred country is set to DE before the home screen loads it, so the sidebar
            // contact follows that country's settings.
            Prefs.App.preferredCountryCode.save("DE")
            TestApp.selectPostcode("1011 AB")
            TestApp.launch()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, SidebarContactSupportFragment.newInstance(AnalyticsClickedSupportLink.ReferralScreen.SIDEBAR)).commitNow()
            // Once added, the fragment starts an activity for the country's customer-service web
            // page, and no chat is opened.
            TestApp.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals("https://www.speisebote.example/en/customer-service/products", shadowOf(activity).nextStartedActivity.dataString)
            assertTrue(Chat.openedChats.isEmpty())
        }
    }

    @Test
    fun theRatingIsAskedForFromTheThirdOrderTwoDaysAfterTheFirstAndLaterWaitsFiveDays() {
        // Runs without the backend. The prompt depends only on AppRater's preferences, kept in the
        // file named after the package plus ".apprater" and opened in private mode 0.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prefs = activity.getSharedPreferences(activity.packageName + ".apprater", 0)
        // Three checks straight after the first launch show nothing, because too little time has
        // passed.
        repeat(3) { AppRater.checkAskForReview(activity) }
        assertNull(ShadowDialog.getLatestDialog())

        // Moving the first launch three days back, a day past the two-day wait, makes the next
        // check show the dialog.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY).commit()
        AppRater.checkAskForReview(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Would you rate us in the store? It only takes a moment.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // The looper is idled after the negative button so its click handler has run before the
        // next check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        // reset forgets the earlier dialog, so the null check below can only see a new one. Right
        // after the negative answer, none appears.
        ShadowDialog.reset()
        AppRater.checkAskForReview(activity)
        assertNull(ShadowDialog.getLatestDialog())
        // Backdating the reminder press by six days, past the five-day wait, brings the dialog
        // back.
        prefs.edit().putLong("date_reminder_pressed", System.currentTimeMillis() - 6 * DAY).commit()
        AppRater.checkAskForReview(activity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anUnknownOrderShowsTheErrorState() {
        TestApp.startBackend().use {
            // Push-notification arguments carry only an order id, here one the backend does not
            // know.
            val page = open(OrderDetailsActivityImpl::class.java, OrderDetailsActivity.getPushNotificationActionArguments("o-9999"))
            TestApp.waitUntil { page.findViewById<View>(R.id.orderDetailsEmptyState).visibility == View.VISIBLE }
            assertTrue(texts(page).containsAll(listOf("We could not load your order", "Try again")))
            assertEquals(View.GONE, page.findViewById<View>(R.id.orderDetailsScrollView).visibility)
        }
    }

    /**
     * A pickup history order with no restaurant name or detail; dineIn set to true gives the
     * dine-in layout with its order number.
     */
    private fun pickup(id: String, number: String, restaurantId: String, dineIn: Boolean): HistoryOrder =
        HistoryPickupOrder(id, number, null, restaurantId, null, null, location, "1012", "Amsterdam", "1012 AB", 52.37, 4.89, dineIn)

    /** The page of an order, once the home screen has loaded the country, as the app opens it. */
    private fun <T : Activity> open(page: Class<T>, args: OrderDetailsArguments): T {
        // The postcode is selected and the home screen launched only while no country is
        // preferred. Once one is stored, later calls in the same test skip this step and keep that
        // country.
        if (RuntimeEnvironment.getApplication().let { Prefs.App.preferredCountryCode.get().isEmpty() }) {
            TestApp.selectPostcode("1012 AB")
            TestApp.launch()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), page).putExtra(OrderDetailsActivity.ARGS, args)
        // setup takes the page through creation to resume, and the idle lets posted work run
        // before the page is returned.
        return Robolectric.buildActivity(page, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun texts(activity: Activity) = TestApp.texts(activity.window.decorView).map { it.replace('\u00a0', ' ') }

    private companion object {
        /**
         * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
