package com.telvinor.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.telvinor.android.TestApp.cards
import com.telvinor.android.activity.RestaurantListActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (see README): runs the app in Robolectric, the Android host here, with the
 * back-end stand-in up. The postcode given as -Dpostcode (default 1012 AB) becomes the selected
 * location; Android creates TakeawayApplication, then the launcher opens and loads its list; this
 * prints the text the screen shows and saves a picture of it to target/screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() = TestApp.startBackend().use {
        TestApp.selectPostcode(System.getProperty("postcode") ?: "1012 AB")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(RestaurantListActivity::class.java, Intent(launch)).setup().get()
        TestApp.waitUntil { activity.cards() != null }
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView
        println("=== screen: ${activity.javaClass.simpleName} ===")
        TestApp.texts(root).filter { it.isNotBlank() }.forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== saved ${png.absolutePath} ===")
    }
}
