/*
 * Wraps a non-cancelable alert dialog with a spinner, whose title and message can be set before or
 * while it shows.
 */
package com.telvinor.android.ui.dialog

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

/** A dialog that shows that something is loading: a title, a message and a spinner. */
class TakeawayProgressDialog(activity: Activity) {
    /**
     * Not cancelable, so back and outside taps leave it open until dismiss is called.
     */
    private val dialog = AlertDialog.Builder(activity).setView(ProgressBar(activity)).setCancelable(false).create()

    fun setTitle(title: String) = dialog.setTitle(title)

    fun setMessage(message: String) = dialog.setMessage(message)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
