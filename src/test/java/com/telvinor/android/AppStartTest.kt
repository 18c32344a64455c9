/*
 * Starts the app under Robolectric against the test back end. It checks that the order flow
 * component exists, that the launcher intent points to the restaurant list, and that this activity
 * reaches RESUMED after setup.
 */
package com.telvinor.android

import android.content.Intent
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import com.telvinor.android.activity.RestaurantListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationStartsAndLauncherReachesResumed() = TestApp.startBackend().use {
        val app = RuntimeEnvironment.getApplication() as TakeawayApplication
        assertTrue(TakeawayApplication.orderFlowComponent != null)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(RestaurantListActivity::class.java.name, launch.component!!.className)

        // setup drives the activity through create, start, resume and visible before get returns
        // it.
        val activity = Robolectric.buildActivity(RestaurantListActivity::class.java, Intent(launch)).setup().get()

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }
}
