/*
 * Builds an alert dialog through chained setters, each returning this dialog wrapper. The dismiss
 * callback reports to the activity that opened it.
 */
package com.telvinor.android.ui.dialog

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.dialog.callback.DialogCallback

/** The app's alert: a title, a message and a button that closes it. */
class TakeawayAlertDialog(private val activity: Activity) {
    /**
     * Collects the settings until show.
     */
    private val builder = AlertDialog.Builder(activity)

    fun setTitle(title: String) = apply { builder.setTitle(title) }

    fun setTitle(page: String, section: String, key: String) = setTitle(TextProvider.get(page, section, key))

    fun setMessage(message: String) = apply { builder.setMessage(message) }

    /**
     * A null listener, so the button only closes the dialog.
     */
    fun setPositiveButton(text: String) = apply { builder.setPositiveButton(text, null) }

    /** Once closed, the activity hears of it as a DialogCallback with [code]; [extras] say what it was about. */
    fun setDismissCallback(code: Int, extras: Bundle) = apply {
        // The dismiss listener fires however the dialog closes. An activity that is not a
        // DialogCallback hears nothing.
        builder.setOnDismissListener { (activity as? DialogCallback)?.onDialogResult(code) }
    }

    /**
     * Each call builds and shows a new dialog from the same settings.
     */
    fun show(): AlertDialog = builder.show()
}

/** The alert's button reads OK. */
fun TakeawayAlertDialog.setOkButtonAsPositive() = setPositiveButton(TextProvider.get("takeaway", "dialog", "ok"))
