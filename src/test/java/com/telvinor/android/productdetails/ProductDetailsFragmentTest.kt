/*
 * Drives the product details dialog on a menu, each test inside a TestApp.startBackend() scope
 * that the use block closes at the end. open() clicks the product's card and polls until the child
 * fragment tagged "product_details" has a view and its add button reads "Add for". The tests then
 * tap additions, raise the quantity or press the add button, and check the button's price, a
 * message in the dialog, the menu's basket count or the mail intent started from the disclaimer.
 * Clicks post their effects, so each one is followed by idling the main looper or by polling with
 * TestApp.waitUntil.
 */
package com.telvinor.android.productdetails

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.fragment.ProductDetailsFragmentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProductDetailsFragmentTest {

    @Test
    fun aGroceryProductsDetailsAddItWithTheChosenAdditionAndQuantity() {
        TestApp.startBackend().use {
            val menu = TestApp.openMenu("r-market", "1013 CD")
            val details = open(menu, "Coffee beans")
            val texts = TestApp.texts(details.requireView())
            assertTrue(texts.containsAll(listOf("Coffee beans", "Grind", "Required", "Whole beans", "Ground", "Gift wrap", "Arabica, roasted in Amsterdam")))

            tap(details, "Ground")
            details.requireView().findViewById<View>(R.id.quantityIncrement).performClick()
            // Idling runs the posted updates, so the button shows the price for the chosen grind
            // and the raised quantity before button() reads it.
            ShadowLooper.idleMainLooper()
            assertEquals("Add for € 17,00", button(details))
            details.requireView().findViewById<View>(R.id.productDetailsAddToBasketButton).performClick()
            // The count is polled rather than read once because the basket view model need not be
            // updated when the click returns.
            TestApp.waitUntil { menu.content.viewModel.basketButtonUiModel.value?.productCount == 2 }
        }
    }

    @Test
    fun aRequiredSideDishKeepsTheProductOutOfTheBasketUntilChosen() {
        TestApp.startBackend().use {
            val menu = TestApp.openMenu("r-market", "1013 CD")
            val details = open(menu, "Coffee beans")

            details.requireView().findViewById<View>(R.id.productDetailsAddToBasketButton).performClick()
            ShadowLooper.idleMainLooper()
            // The message is looked for in the dialog window's whole decor view, not only in the
            // fragment's requireView().
            assertTrue(TestApp.texts(details.dialog!!.window!!.decorView).contains("Choose your Grind first"))
            // A zero count shows that the refused click left nothing in the basket.
            assertEquals(0, menu.content.viewModel.basketButtonUiModel.value!!.productCount)
        }
    }

    @Test
    fun theDisclaimerMailsCustomerService() {
        TestApp.startBackend().use {
            val menu = TestApp.openMenu("r-market", "1013 CD")
            val details = open(menu, "Apples")
            TestApp.viewWithText(details.requireView(), "Questions? Mail").performClick()

            // The started activity is a chooser, so the mail intent itself is taken from the
            // chooser's EXTRA_INTENT.
            val chooser = shadowOf(menu).nextStartedActivity
            val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            // The URI carries only the scheme; the recipient travels in EXTRA_EMAIL instead.
            assertEquals("mailto:", mail.dataString)
            assertEquals(listOf("support@maaltijdpost.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            // Only the subject's prefix is fixed; the case number that follows it is not compared.
            assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("Question about a product - [Case #"))
        }
    }

    private fun open(menu: MenuCardActivity, product: String): ProductDetailsFragmentImpl {
        TestApp.productCard(menu, product).performClick()
        lateinit var details: ProductDetailsFragmentImpl
        TestApp.waitUntil {
            (menu.content.childFragmentManager.findFragmentByTag("product_details") as ProductDetailsFragmentImpl?)
                ?.takeIf { it.view != null && button(it).startsWith("Add for") }?.also { details = it } != null
        }
        return details
    }

    /**
     * The formatted price may contain no-break spaces, which are turned into plain ones so that
     * expected texts such as "Add for € 17,00" can use ordinary spaces.
     */
    private fun button(details: ProductDetailsFragmentImpl) =
        details.requireView().findViewById<android.widget.Button>(R.id.productDetailsAddToBasketButton).text.toString().replace('\u00a0', ' ')

    private fun tap(details: ProductDetailsFragmentImpl, addition: String) {
        val list = details.requireView().findViewById<RecyclerView>(R.id.productDetailsListItems)
        (TestApp.viewWithText(list, addition).parent as View).performClick()
        ShadowLooper.idleMainLooper()
    }
}
