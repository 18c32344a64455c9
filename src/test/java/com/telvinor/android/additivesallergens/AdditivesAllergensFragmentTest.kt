/*
 * Tests the allergen and additive sheet. A product's info button shows its size, a
 * call-the-restaurant notice, the allergens, the additives and a disclaimer. An addition's button
 * in the product's expanded panel shows that addition's own allergens.
 */
package com.telvinor.android.additivesallergens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.MenuCardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdditivesAllergensFragmentTest {

    @Test
    fun aProductsInfoButtonListsTheAllergensAndAdditivesTheMenuGivesIt() {
        TestApp.startBackend().use {
            val menu = TestApp.openMenu("r-napoli")
            TestApp.productCard(menu, "Pizza Salami").findViewById<View>(R.id.productInfoButton).performClick()

            assertEquals(
                listOf(
                    "30 cm", "Allergic? Call the restaurant at 020 123 4567 before you order.",
                    "Allergens", "Cereals containing gluten", "Milk", "Additives", "With preservative", "With antioxidant",
                    "Pizzeria Napoli gives this information. Questions about the product: https://www.maaltijdpost.example/en/customer-service/products"
                ),
                sheetTexts(menu)
            )
        }
    }

    @Test
    fun anAdditionsInfoButtonListsItsOwnAllergens() {
        TestApp.startBackend().use {
            val menu = TestApp.openMenu("r-napoli")
            // Tapping the card expands its additions panel; the card is looked up again after
            // idling because the list may have rebound it.
            TestApp.productCard(menu, "Pizza Margherita").performClick()
            ShadowLooper.idleMainLooper()
            val panel = TestApp.productCard(menu, "Pizza Margherita").findViewById<View>(R.id.sideDishContainerView)
            val cheese = TestApp.viewWithText(panel, "Extra cheese").parent as ViewGroup
            // The addition's info button is the second child of its row.
            cheese.getChildAt(1).performClick()

            // The call-the-restaurant notice is filtered out, so the first three texts are the
            // addition's name, the allergens heading and its one allergen.
            assertEquals(listOf("Extra cheese", "Allergens", "Milk"), sheetTexts(menu).filter { !it.startsWith("Allergic?") }.take(3))
        }
    }

    private fun sheetTexts(menu: MenuCardActivity): List<String> {
        lateinit var sheet: AdditivesAllergensFragment
        TestApp.waitUntil {
            // The sheet counts as ready only once its disclaimer text is set.
            val fragment = menu.content.childFragmentManager.findFragmentByTag("food_information") as AdditivesAllergensFragment?
            fragment?.view?.findViewById<TextView>(R.id.aaDisclaimer)?.text?.isNotEmpty() == true &&
                fragment.let { sheet = it; true }
        }
        ShadowLooper.idleMainLooper()
        // Blank texts are dropped so that empty views stay out of the comparison.
        return TestApp.texts(sheet.requireView()).filter { it.isNotBlank() }
    }
}
