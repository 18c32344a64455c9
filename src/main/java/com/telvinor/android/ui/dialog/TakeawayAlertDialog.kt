package com.telvinor.android.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The app's alert: a title, a message and a button that closes it. */
class TakeawayAlertDialog(activity: Activity) {
    private val builder = AlertDialog.Builder(activity)

    fun setTitle(title: String) = apply { builder.setTitle(title) }

    fun setMessage(message: String) = apply { builder.setMessage(message) }

    fun setPositiveButton(text: String) = apply { builder.setPositiveButton(text, null) }

    fun show(): AlertDialog = builder.show()
}
