/*
 * Checks which video the player shows for the chosen language and country: the country's video in
 * that language, otherwise the English one, and nothing when the country has neither.
 */
package com.telvinor.android.activity

import android.widget.TextView
import com.telvinor.android.R
import com.telvinor.android.TestApp
import com.telvinor.android.common.enums.Language
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YoutubePlayerActivityTest {

    @Test
    fun playsTheCountrysVideoInTheLanguageFullscreen() {
        TestApp.startBackend().use {
            TestApp.launch().content.languageRepository.changeLanguage(Language.NL)

            assertEquals("nlVideo01 (fullscreen)", played())
        }
    }

    @Test
    fun fallsBackToEnglishThenToNoVideo() {
        TestApp.startBackend().use {
            val content = TestApp.launch().content
            content.languageRepository.changeLanguage(Language.DE)
            assertEquals("enVideo01 (fullscreen)", played())

            // Belgium has a French video only.
            content.countryRepository.changeCountry("BE")
            assertEquals("", played())
        }
    }

    private fun played(): String {
        // An always-true condition makes waitUntil idle the main looper once, letting the language
        // or country change settle before the player opens.
        TestApp.waitUntil { true }
        val activity = Robolectric.buildActivity(YoutubePlayerActivity::class.java).setup().get()
        // The test reads the chosen video and its mode from the text of this view.
        return activity.findViewById<TextView>(R.id.youtube_view).text.toString()
    }
}
