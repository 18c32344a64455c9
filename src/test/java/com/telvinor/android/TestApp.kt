/*
 * Helpers for Robolectric tests. startBackend points both base URL settings at the test back end
 * and returns a closer that resets the preferences. selectPostcode, launch and openMenu bring the
 * app to the restaurant list or to a menu. waitUntil polls by idling the main looper, and the view
 * helpers find product cards and collect visible texts. Tests call startBackend first and select a
 * postcode before launching, since a launch without a selected location gives an empty list.
 */
package com.telvinor.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.menu.adapter.RestaurantProductAdapter
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.uimodel.UiState
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the app as the start command does: the back-end stand-in up and the base-URL setting
 * pointing at it, a postcode as the selected location, the launcher opened.
 */
object TestApp {

    /**
     * Closing stops the stand-in and empties the app preferences, which outlive Robolectric's
     * fresh application per test as they outlive an app's restart on a device.
     */
    fun startBackend(): AutoCloseable {
        // The regular and the BFF base URL both point at this one back end, so every request in a
        // test reaches it.
        val backend = BackendStub.start()
        Prefs.App.selectedBaseUrl.save(backend.baseUrl())
        Prefs.App.selectedBffBaseUrl.save(backend.baseUrl())
        return AutoCloseable {
            backend.close()
            // commit writes synchronously, unlike apply, so the next test starts from empty
            // preferences.
            Prefs.App.prefs.edit().clear().commit()
            Prefs.Promotions.clear()
            // Each of these settings is also reset through clearCache, in addition to the
            // preferences file emptied above.
            listOf(Prefs.App.selectedBaseUrl, Prefs.App.selectedBffBaseUrl, Prefs.App.preferredCountryCode, Prefs.App.language, Prefs.App.contactSignupChecked)
                .forEach { it.clearCache() }
        }
    }

    fun selectPostcode(postcode: String) {
        // The delivery area id is the first four digits of the postcode; for example, "1012 AB"
        // gives 1012.
        SelectedLocationRepository(SelectedLocationLocalDataSource()).selectedLocation =
            SelectedLocation.Postcode(deliveryAreaId = postcode.filter(Char::isDigit).take(4), postcode = postcode)
    }

    /** Opens the launcher and waits until its list has loaded. */
    fun launch(): RestaurantListActivity =
        Robolectric.buildActivity(RestaurantListActivity::class.java).setup().get().also { activity ->
            waitUntil { activity.cards() != null }
        }

    /**
     * Null until the view model's cards hold a Success state; an empty list still counts as
     * loaded.
     */
    fun RestaurantListActivity.cards(): List<RestaurantListCard>? =
        (ViewModelProvider(content)[RestaurantListViewModel::class.java].cards.value as? UiState.Success)?.data

    fun waitUntil(condition: () -> Boolean) {
        // Runs up to 400 rounds with a 25 ms sleep each, about ten seconds, before giving up. The
        // condition is checked after each idle, so queued main-thread work runs first.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        // Throwing AssertionError makes a timeout fail the test as an assertion failure.
        throw AssertionError("timed out")
    }

    /** Opens a restaurant's menu as the restaurant list does, once the list has loaded, and waits for it. */
    fun openMenu(restaurantId: String, postcode: String = "1012 AB"): MenuCardActivity {
        selectPostcode(postcode)
        // The restaurant list activity serves as the context of the menu intent.
        val home = launch()
        return openMenu(Intent(home, MenuCardActivity::class.java).putExtra(MenuCardActivity.EXTRA_RESTAURANT_ID, restaurantId))
    }

    fun openMenu(intent: Intent): MenuCardActivity {
        val menu = Robolectric.buildActivity(MenuCardActivity::class.java, intent).setup().get()
        // Waits until the menu page data holds a Success state, then idles once more so that work
        // posted by that update also runs.
        waitUntil { menu.content.viewModel.menuPageData.value is UiState.Success }
        ShadowLooper.idleMainLooper()
        return menu
    }

    /** The card of the product in the menu list, scrolled into view. */
    fun productCard(menu: MenuCardActivity, product: String): View {
        val list = menu.findViewById<RecyclerView>(R.id.menuList)
        // The position is -1 when no product group has that name; with several matches, the last
        // one is used.
        val position = (list.adapter as RestaurantProductAdapter).getItems().indexOfLast { it is ProductGroup && it.name == product }
        // Scrolling and idling make the RecyclerView bind a view holder at that position, which
        // the lookup below needs.
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.productCard)
    }

    fun viewWithText(root: View, text: String): TextView {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // With several matches the first one found is used; with none, first throws.
        return found.first() as TextView
    }

    /**
     * Collects the texts of visible TextViews depth-first, and a hidden group hides all of its
     * children. A Button is a TextView, so its label counts too.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
