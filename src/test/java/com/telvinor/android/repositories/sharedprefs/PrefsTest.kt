/*
 * Checks Prefs entries against the shared preferences of the Robolectric application. A saved
 * value must still read back after clearCache(), so it comes from storage and not only from the
 * in-memory copy. Prefs.init must move values from the "takeaway_data" file into the current
 * entries and leave that file empty.
 */
package com.telvinor.android.repositories.sharedprefs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsTest {

    @Test
    fun savedValueIsReadBackAndSurvivesAClearedCache() {
        Prefs.FoodTracker.messageOrderId.save("order-1")
        assertEquals("order-1", Prefs.FoodTracker.messageOrderId.clearCache().get())
        assertTrue(Prefs.FoodTracker.messageOrderId.exists())

        Prefs.FoodTracker.messageOrderId.delete()
        assertFalse(Prefs.FoodTracker.messageOrderId.exists())
        // A deleted string entry reads back as an empty string.
        assertEquals("", Prefs.FoodTracker.messageOrderId.get())
    }

    @Test
    fun firstStartMovesTheOldStoreIntoTheNewOne() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("takeaway_data", Context.MODE_PRIVATE).edit()
            .putString("foodtrackerMessage", "Your food is on its way").putLong("messageId", 7L).commit()
        // Version 0, providerCleared false and initialized false make init treat this as a first
        // start, so the migration runs again.
        Prefs.Internal.version.save(0)
        Prefs.Internal.providerCleared.save(false)
        Prefs.initialized = false

        Prefs.init(app)

        assertEquals("Your food is on its way", Prefs.FoodTracker.message.clearCache().get())
        assertEquals(7L, Prefs.FoodTracker.messageId.clearCache().get())
        assertEquals(Prefs.VERSION, Prefs.Internal.version.clearCache().get())
        assertTrue(app.getSharedPreferences("takeaway_data", Context.MODE_PRIVATE).all.isEmpty())
    }
}
