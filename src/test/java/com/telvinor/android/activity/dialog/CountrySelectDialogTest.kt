/*
 * Tests the country picker: in German it lists three countries, and choosing one changes the
 * country, saves it as preferred, retitles the activity, restarts at the restaurant list with
 * CLEAR_TOP and closes the dialog. It also checks that the config LiveData emits nothing until
 * countries are loaded and then follows the chosen country.
 */
package com.telvinor.android.activity.dialog

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.Config
import com.telvinor.android.repositories.config.ConfigRepositoryImpl
import com.telvinor.android.repositories.config.country.CountryRemoteDataSource
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.sharedprefs.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CountrySelectDialogTest {

    @Test
    fun listsTheCountriesInTheCurrentLanguageAndChoosingOneRestartsAtTheRestaurantList() {
        TestApp.startBackend().use {
            val activity = TestApp.launch()
            activity.content.languageRepository.changeLanguage(Language.DE)
            val dialog = CountrySelectDialog(activity).apply { show() }
            // The rows appear once the countries have loaded, so the test waits for all three.
            TestApp.waitUntil { dialog.findViewById<LinearLayout>(R.id.contentList).childCount == 3 }

            val rows = dialog.findViewById<LinearLayout>(R.id.contentList)
            // Belgium has no German name, so it falls back to English.
            assertEquals(listOf("Niederlande", "Deutschland", "Belgium"), TestApp.texts(rows))
            assertEquals("NL", activity.content.countryRepository.country.isoCode)

            // Child 1 is the second row, Deutschland.
            rows.getChildAt(1).performClick()

            assertEquals("DE", activity.content.countryRepository.country.isoCode)
            assertEquals("DE", Prefs.App.preferredCountryCode.get())
            assertEquals("Speisebote", activity.title)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(RestaurantListActivity::class.java.name, started.component!!.className)
            // Masking with CLEAR_TOP checks that flag alone, whatever other flags the intent
            // carries.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
            assertEquals(false, dialog.isShowing)
        }
    }

    @Test
    fun theConfigWaitsForACountryAndThenFollowsTheChosenOne() {
        TestApp.startBackend().use {
            // This repository is built here rather than taken from the app, so it starts with no
            // countries loaded.
            val countries = CountryRepositoryImpl(CountryRemoteDataSource(BackendClient()))
            val seen = mutableListOf<Config>()
            ConfigRepositoryImpl(LanguageRepositoryImpl(), countries).config.observeForever { seen += it }
            // Before the countries are loaded, the config has emitted no value.
            assertEquals(emptyList<Config>(), seen)

            countries.loadCountries()
            countries.changeCountry("DE")
            // Idling the main looper lets the config update reach the observer.
            ShadowLooper.idleMainLooper()
            assertEquals("DE", seen.last().country.isoCode)
        }
    }
}
