/*
 * Lets an activity receive the result code of a dialog it opened.
 */
package com.telvinor.android.ui.dialog.callback

/** An activity told how a dialog it opened ended, by the code it gave the dialog. */
interface DialogCallback {
    fun onDialogResult(code: Int)
}
