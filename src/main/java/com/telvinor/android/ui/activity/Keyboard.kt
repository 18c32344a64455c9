/*
 * Hides the soft keyboard for the view that has focus, and sets the slide and fade animations of
 * screen changes.
 */
package com.telvinor.android.ui.activity

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import com.telvinor.android.R

/** Hides the keyboard from the activity's focused view. */
fun dismissKeyboard(activity: Activity) {
    // With no focused view there is no window token to use, so nothing happens.
    val view = activity.currentFocus ?: return
    activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The extension and the top-level function both compile to a static dismissKeyboard(Activity), so
 * this one gets another JVM name.
 */
@JvmName("dismissKeyboardOf")
fun Activity.dismissKeyboard() = dismissKeyboard(this)

/** The next screen slides up while this one fades behind it. */
fun Activity.transitionExitToScrimEnterSlideUp() = overridePendingTransition(R.anim.slide_up, android.R.anim.fade_out)

/** This screen slides down to show the one behind it. */
fun Activity.transitionExitSlideDownEnterFromScrim() = overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down)
