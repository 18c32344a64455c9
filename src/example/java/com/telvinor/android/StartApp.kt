/*
 * Runs the app once inside Robolectric with native graphics and reports what the screen shows. The
 * back end starts first, and `use` closes it when the run ends. The postcode is chosen next. Then
 * RestaurantListActivity is built from the launcher intent and set up. When a restaurant name is
 * given, its card is clicked and the MenuCardActivity that the click asked for is built by hand.
 * The last screen has its texts printed and its window drawn into a PNG.
 */
package com.telvinor.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.telvinor.android.TestApp.cards
import android.view.View
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.uimodel.UiState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (see README): runs the app in Robolectric, the Android host here, with the
 * back-end stand-in up. The postcode given as -Dpostcode (default 1012 AB) becomes the selected
 * location; Android creates TakeawayApplication, then the launcher opens and loads its list. With
 * -Drestaurant=<name> the restaurant is tapped and its menu opens. This prints the text the screen
 * shows and saves a picture of it to target/screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * Runs through JUnit only so that RobolectricTestRunner supplies the Android environment;
     * nothing is asserted.
     */
    @Test
    fun start() = TestApp.startBackend().use {
        // Set before the activity exists, so the list's first load already uses this postcode.
        TestApp.selectPostcode(System.getProperty("postcode") ?: "1012 AB")
        val app = RuntimeEnvironment.getApplication()
        // Throws a NullPointerException when the manifest declares no launcher activity for the
        // package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(RestaurantListActivity::class.java, Intent(launch)).setup().get()
        // First waits until the cards exist, then runs the main looper's pending work, so the
        // adapter binds them before any text is read.
        TestApp.waitUntil { activity.cards() != null }
        ShadowLooper.idleMainLooper()
        val screen = System.getProperty("restaurant")?.let { restaurant ->
            (TestApp.viewWithText(activity.window.decorView, restaurant).parent as View).performClick()
            // Robolectric records a started activity instead of launching it, so the recorded
            // intent, with its restaurant id extra, is built and set up here.
            Robolectric.buildActivity(MenuCardActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().also { menu ->
                TestApp.waitUntil { menu.content.viewModel.menuPageData.value is UiState.Success }
                ShadowLooper.idleMainLooper()
            }
        } ?: activity

        val root = screen.window.decorView
        println("=== screen: ${screen.javaClass.simpleName} ===")
        TestApp.texts(root).filter { it.isNotBlank() }.forEach(::println)
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured window still yields
        // a 1×1 picture.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        // The target directory must exist, or FileOutputStream throws. PNG is lossless, so the
        // quality value 100 has no effect.
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== saved ${png.absolutePath} ===")
    }
}
