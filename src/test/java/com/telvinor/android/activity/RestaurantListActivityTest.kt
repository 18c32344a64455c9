/*
 * Checks the restaurant list against the test back end. With a postcode selected, it shows a
 * header, the open restaurants, a closed section and their delivery details, and tapping a row
 * opens that restaurant's menu. With no location selected, there are no cards.
 */
package com.telvinor.android.activity

import android.view.View
import android.widget.TextView
import com.telvinor.android.TestApp
import com.telvinor.android.TestApp.cards
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RestaurantListActivityTest {

    @Test
    fun showsTheRestaurantsOfThePostcodeOpenFirstAndOpensTheTappedMenu() {
        TestApp.startBackend().use {
            TestApp.selectPostcode("1012 AB")
            val activity = TestApp.launch()

            val cards = activity.cards()!!
            // Section headers and restaurants share one list: the first header counts the two open
            // restaurants that follow it, and the closed section comes after them.
            assertEquals(
                listOf("Order from 2 restaurants", "Pizzeria Napoli", "Sakura Sushi", "Closed for delivery", "Grill House"),
                cards.map { if (it is RestaurantListCard.SectionHeader) it.title else (it as RestaurantListCard.Restaurant).name }
            )
            val napoli = cards[1] as RestaurantListCard.Restaurant
            // Non-breaking spaces in the formatted amounts are replaced with plain spaces before
            // the comparison.
            assertEquals(listOf("25-40 min", "€ 1,50", "Min. order € 15,00", "Free delivery from € 25,00"), napoli.details.map { it.text.replace('\u00a0', ' ') })
            assertTrue(TestApp.texts(activity.window.decorView).contains("Sakura Sushi"))

            // The click goes to the row that contains the name view, not to the text view itself.
            val row = activity.window.decorView.findViewWithText("Pizzeria Napoli").parent as View
            row.performClick()
            // Robolectric records the started intent, so the test can read its target and extras.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(MenuCardActivity::class.java.name, started.component!!.className)
            assertEquals("r-napoli", started.getStringExtra("restaurant_id"))
        }
    }

    @Test
    fun withoutASelectedLocationTheListIsEmpty() {
        TestApp.startBackend().use {
            val activity = TestApp.launch()

            assertEquals(emptyList<RestaurantListCard>(), activity.cards())
        }
    }

    private fun View.findViewWithText(text: String): TextView {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // single fails the test if the text is found in no view or in more than one.
        return found.single() as TextView
    }
}
