/*
 * Robolectric tests of the menu screen against the test backend. They cover opening a restaurant
 * from the home list, adding products through their side-dish panel, the age check for adult
 * products, a closed restaurant and a failed load. The basket is read from the view model's basket
 * button model, which may still be null before it is first set; hence the safe calls inside the
 * waits.
 */
package com.telvinor.android.menu

import android.view.View
import androidx.fragment.app.DialogFragment
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.uimodel.UiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MenuCardActivityTest {

    @Test
    fun aTappedRestaurantShowsItsMenuAndAddedProductsFillTheBasket() {
        TestApp.startBackend().use {
            TestApp.selectPostcode("1012 AB")
            val home = TestApp.launch()
            (TestApp.viewWithText(home.window.decorView, "Pizzeria Napoli").parent as View).performClick()
            // The tap on the restaurant row starts the menu, and the intent it started is handed
            // to TestApp.openMenu to build that activity.
            val menu = TestApp.openMenu(shadowOf(home).nextStartedActivity)
            // Non-breaking spaces in the screen's texts become plain spaces, so expected prices
            // can be written as "€ 11,00".
            val texts = TestApp.texts(menu.window.decorView).map { it.replace('\u00a0', ' ') }
            assertTrue(texts.containsAll(listOf("Popular dishes", "Pizza Salami", "€ 11,00", "Tomato, mozzarella and salami", "Pizzas", "From the stone oven")))

            add(menu, "Pizza Margherita")
            TestApp.waitUntil { basket(menu)?.productCount == 1 }
            add(menu, "Cola")
            TestApp.waitUntil { basket(menu)?.productCount == 2 }
            // 8,50 and 2,50, and 1,50 for delivery to 1012 below 25,00
            assertEquals("Basket (€ 12,50)", basket(menu)!!.text.replace('\u00a0', ' '))
            assertTrue(menu.findViewById<View>(R.id.basketButton).isShown)
        }
    }

    @Test
    fun aProductForAdultsIsAddedOnlyOnceTheConsentIsConfirmed() {
        TestApp.startBackend().use {
            val menu = TestApp.openMenu("r-napoli")

            add(menu, "Beer")
            // Cancelling the age check leaves the basket empty, and the second add has to ask for
            // consent again.
            consent(menu).requireView().findViewById<View>(R.id.ageVerificationCancel).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(0, menu.content.viewModel.basketButtonUiModel.value!!.productCount)

            add(menu, "Beer")
            val dialog = consent(menu)
            assertTrue(TestApp.texts(dialog.requireView()).contains("Age verification"))
            dialog.requireView().findViewById<View>(R.id.ageVerificationConfirm).performClick()
            // Advances the main looper's clock by the view model's delay, since the product goes
            // into the basket only that long after the confirmation.
            ShadowLooper.idleMainLooper(MenuViewModel.DELAY_ADD_TO_BASKET_AFTER_CONSENT, TimeUnit.MILLISECONDS)
            TestApp.waitUntil { basket(menu)?.productCount == 1 }
        }
    }

    @Test
    fun aClosedRestaurantTakesNothingIntoTheBasket() {
        TestApp.startBackend().use {
            val menu = TestApp.openMenu("r-grill")

            add(menu, "Spare ribs")
            TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Grill House is closed at the moment", ShadowToast.getTextOfLatestToast())
            assertEquals(0, basket(menu)!!.productCount)
        }
    }

    @Test
    fun withoutTheBackEndTheMenuSaysItCouldNotBeLoaded() {
        val backend = TestApp.startBackend()
        // The menu loads while the backend runs. finally closes the backend even if opening
        // throws, so the reload that follows has no server to reach.
        val menu = try {
            TestApp.openMenu("r-sakura")
        } finally {
            backend.close()
        }
        menu.content.reload()
        TestApp.waitUntil { menu.content.viewModel.menuPageData.value is UiState.Error }
        // An idle after the error state lets the screen show its message before the texts are
        // read.
        ShadowLooper.idleMainLooper()
        assertTrue(TestApp.texts(menu.window.decorView).contains("The menu could not be loaded"))
    }

    private fun basket(menu: MenuCardActivity) = menu.content.viewModel.basketButtonUiModel.value

    /** Opens the product's side-dish panel and adds it as it is. */
    private fun add(menu: MenuCardActivity, product: String) {
        TestApp.productCard(menu, product).performClick()
        ShadowLooper.idleMainLooper()
        // The add button is looked up anew inside the product's card after the first click and
        // idle have opened the panel.
        TestApp.productCard(menu, product).findViewById<View>(R.id.sideDishAddToBasket).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun consent(menu: MenuCardActivity): DialogFragment {
        // The dialog is found by its tag in the menu content's child fragment manager. It is
        // returned only once resumed, so its view exists for the clicks that follow.
        TestApp.waitUntil { menu.content.childFragmentManager.findFragmentByTag("age_verification")?.isResumed == true }
        return menu.content.childFragmentManager.findFragmentByTag("age_verification") as DialogFragment
    }

}
