/*
 * Tests menu search in the r-napoli menu. Typing filters the search adapter, and tapping a result
 * adds it to the basket. A word that matches nothing shows the empty state, whose button restores
 * the full list. fuzzySearch is also tested on its own against a plain list of names.
 */
package com.telvinor.android.activity.content.menu

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.utils.fuzzySearch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MenucardSearchFragmentTest {

    @Test
    fun typingANameFiltersToThatProductWhichIsAddedToTheMenusBasket() {
        TestApp.startBackend().use {
            val menu = openSearch()
            type(menu, "cola")
            // The adapter updates after the query runs rather than right away, so the test polls
            // for the result.
            TestApp.waitUntil { results(menu) == listOf("Cola") }

            val list = menu.findViewById<RecyclerView>(R.id.searchList)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.productCard).performClick()
            // The product count in the basket button model confirms that the tap added the
            // product.
            TestApp.waitUntil { menu.content.viewModel.basketButtonUiModel.value?.productCount == 1 }
        }
    }

    @Test
    fun aWordThatMatchesNothingShowsTheEmptyStateAndResetBringsAllBack() {
        TestApp.startBackend().use {
            val menu = openSearch()
            type(menu, "lasagne")
            TestApp.waitUntil { results(menu).isEmpty() }
            val empty = menu.findViewById<View>(R.id.noResult)
            assertEquals(View.VISIBLE, empty.visibility)

            // The empty state's button brings back all four products of the menu, in menu order.
            empty.findViewById<View>(R.id.emptyStateButton).performClick()
            TestApp.waitUntil { results(menu) == listOf("Pizza Margherita", "Pizza Salami", "Cola", "Beer") }
            assertEquals(View.GONE, empty.visibility)
        }
    }

    @Test
    fun theSearchAllowsATypoPerFourLettersAndListsTheClosestFirst() {
        val names = listOf("Pizza Margherita", "Pizza Salami", "Margarita cocktail")
        // Case is ignored, and "Margarita cocktail", an exact word match, ranks before "Pizza
        // Margherita", which is one letter off.
        assertEquals(listOf("Margarita cocktail", "Pizza Margherita"), names.fuzzySearch("MARGARITA") { it })
        // Four letters allow one typo, so "piza" matches both pizzas.
        assertEquals(listOf("Pizza Margherita", "Pizza Salami"), names.fuzzySearch("piza") { it })
        // Three letters allow no typo, so "pza" matches nothing.
        assertEquals(emptyList<String>(), names.fuzzySearch("pza") { it })
        // A blank query keeps every name, in its original order.
        assertEquals(names, names.fuzzySearch(" ") { it })
    }

    private fun openSearch(): MenuCardActivity {
        val menu = TestApp.openMenu("r-napoli")
        menu.findViewById<View>(R.id.menuSearch).performClick()
        ShadowLooper.idleMainLooper()
        return menu
    }

    private fun type(menu: MenuCardActivity, query: String) {
        menu.findViewById<EditText>(R.id.searchQuery).setText(query)
        ShadowLooper.idleMainLooper()
    }

    private fun results(menu: MenuCardActivity): List<String> {
        // The search fragment is found under the tag search, and every item in the adapter's
        // current list is cast to ProductGroup.
        val adapter = (menu.content.childFragmentManager.findFragmentByTag("search") as MenucardSearchFragment).menucardAdapter
        return adapter.currentList.map { (it as ProductGroup).name }
    }
}
