package com.telvinor.android.ui.activity

import android.app.Activity
import android.view.inputmethod.InputMethodManager

/** Hides the keyboard from the activity's focused view. */
fun dismissKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}
