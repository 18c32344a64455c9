/*
 * Robolectric tests of text lookup by page, section and key, both through TextProvider.get and
 * through TextProviderImpl indexed with the generated T keys, including the fallbacks for missing
 * text.
 */
package com.telvinor.android.common

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextProviderTest {

    @Test
    fun looksUpPageSectionAndKeyInTheTranslationsFile() {
        assertEquals("Close", TextProvider.get("accessibility", "general", "close_button"))
        // a section named like its page with "_2" is that page's own section
        assertEquals("Free", TextProviderImpl[T.basket.basket_2.free])
        assertEquals(TextProviderImpl[T.basket.basket_2.free], TextProvider.get("basket", "basket", "free"))
    }

    @Test
    fun missingTextFallsBackToTheDefaultElseTheKey() {
        assertEquals("Takeaway Pay", TextProvider.get("basket", "basket", "no_such_key", "Takeaway Pay"))
        assertEquals("no_such_key", TextProvider.get("no_such_page", "basket", "no_such_key"))
    }

    @Test
    fun placeholdersStayInTheTextForTheCallerToFill() {
        val text = TextProviderImpl[T.restaurants.restaurant.preorder_time]
        // The placeholder comes back as written, a dollar sign and a name; the dollar is escaped
        // in the Kotlin string so it is not read as a template.
        assertEquals("Pre-order from 18:00", text.replace("\$time", "18:00"))
    }
}
