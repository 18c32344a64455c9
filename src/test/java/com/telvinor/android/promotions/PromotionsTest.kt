/*
 * Checks the promotion campaign shown after an order, in a banner, a dialog and a bottom sheet,
 * inside a TestApp.startBackend() scope. showBanner hosts PromotionBannerFragmentImpl in a bare
 * AppCompatActivity after TestApp.launch(), and viewModel() gets that activity's
 * PromotionsViewModel through ViewModelProvider. loaded() polls the view model's campaignUiModel
 * until it is neither null nor Loading, so a hidden banner is known to be the final outcome and
 * not just the state before loading finished. The tests steer the outcome by writing Prefs values
 * (the preferred country, the newsletter signup flag) before the banner is built.
 */
package com.telvinor.android.promotions

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.activity.fragment.PromotionBannerFragmentImpl
import com.telvinor.android.activity.fragment.PromotionModalBottomSheetFragmentImpl
import com.telvinor.android.activity.fragment.PromotionModalDialogFragmentImpl
import com.telvinor.android.analytics.AnalyticsPromotionCampaign.BannerReferralScreen
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.ui.widget.PromotionalBanner
import com.telvinor.android.uimodel.UiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PromotionsTest {

    @Test
    fun thePromotionShowsInTheBannerDialogAndSheetAndADismissedBannerStaysAwayAfterARestart() {
        TestApp.startBackend().use {
            val banner = showBanner()
            TestApp.waitUntil { banner.visibility == View.VISIBLE }
            assertEquals(listOf("Never miss a deal", "Sign up for our newsletter and get the best offers first.\n\nYou can unsubscribe at any time."), TestApp.texts(banner))

            for (modal in listOf<DialogFragment>(
                PromotionModalDialogFragmentImpl.newInstance("AfterOrderModal", BannerReferralScreen.CONFIRMATION),
                PromotionModalBottomSheetFragmentImpl.newInstance("AfterOrderModal", BannerReferralScreen.CONFIRMATION)
            )) {
                // Both modals are shown on the banner's own activity, with the same campaign key
                // and referral screen.
                modal.show((banner.context as AppCompatActivity).supportFragmentManager, null)
                TestApp.waitUntil { modal.view?.findViewById<TextView>(R.id.title)?.text == "Never miss a deal" }
                // The modal's second body text is the part of the banner's text after the blank
                // line, so the modal splits the campaign body into two paragraphs.
                assertEquals("You can unsubscribe at any time.", modal.requireView().findViewById<TextView>(R.id.bodySecond).text)
            }

            banner.findViewById<View>(R.id.closeBanner).performClick()
            // Idling up to one second lets delayed work posted by the close click run, so the
            // visibility can be read straight after.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(View.GONE, banner.visibility)

            // Calling the application's onCreate again stands in for a restart in the same
            // process; the new banner, checked after loading, has to stay hidden, so the dismissal
            // must outlive the first activity's views.
            RuntimeEnvironment.getApplication().onCreate()
            assertEquals(View.GONE, loaded(showBanner()).visibility)
        }
    }

    @Test
    fun noBannerWhereTheCountryHasNoPromotion() {
        TestApp.startBackend().use {
            // The test's name marks DE as a country with no promotion, so the banner must end
            // hidden.
            Prefs.App.preferredCountryCode.save("DE")
            assertEquals(View.GONE, loaded(showBanner()).visibility)
        }
    }

    @Test
    fun noBannerAndNoSuccessForANewsletterSubscriber() {
        TestApp.startBackend().use {
            Prefs.App.contactSignupChecked.save(true)
            val banner = showBanner()
            val states = mutableListOf<UiState<*>>()
            // observeForever records every state from here on, so a Success that was emitted and
            // then replaced would still be caught.
            viewModel(banner).campaignUiModel.observeForever { states += it }
            assertEquals(View.GONE, loaded(banner).visibility)
            // Filtering before comparing with an empty list makes a failure print the Success
            // states that appeared.
            assertEquals(emptyList<UiState<*>>(), states.filterIsInstance<UiState.Success<*>>())
        }
    }

    /**
     * The provider is scoped to the activity, so every call returns the same instance for the
     * banner's activity.
     */
    private fun viewModel(banner: PromotionalBanner) = ViewModelProvider(banner.context as AppCompatActivity)[PromotionsViewModel::class.java]

    private fun loaded(banner: PromotionalBanner): PromotionalBanner = banner.also {
        TestApp.waitUntil { viewModel(it).campaignUiModel.value.let { state -> state != null && state !is UiState.Loading } }
    }

    /** The confirmation page's banner in a plain activity, once the home screen has loaded the country. */
    private fun showBanner(): PromotionalBanner {
        TestApp.selectPostcode("1012 AB")
        TestApp.launch()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PromotionBannerFragmentImpl.newInstance("AfterOrderBanner", BannerReferralScreen.CONFIRMATION)
        // commitNow adds the fragment synchronously, so requireView() works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById(R.id.promotionalBanner)
    }
}
