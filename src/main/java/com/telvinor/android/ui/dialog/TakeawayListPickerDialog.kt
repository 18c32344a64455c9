/*
 * Shows a titled list of options as a dialog fragment. Its title, options and type travel in the
 * fragment's arguments, so they survive when the system recreates it. The picked index and the
 * type are sent to whichever host implements the listener.
 */
package com.telvinor.android.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A list of options to pick one from. The pick goes to the parent fragment, else the activity, as
 * an [OnDialogItemClickedListener], with the dialog's type.
 */
class TakeawayListPickerDialog : DialogFragment() {

    interface OnDialogItemClickedListener {
        fun onDialogListItemClicked(optionIndex: Int, dialogType: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the dialog was created without newInstance.
        val arguments = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString(TITLE))
            .setItems(arguments.getStringArray(OPTIONS)) { _, index ->
                val listener = (parentFragment ?: activity) as? OnDialogItemClickedListener
                // The type is passed back as given, so one listener can tell its dialogs apart.
                listener?.onDialogListItemClicked(index, arguments.getInt(TYPE))
            }
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val OPTIONS = "options"
        private const val TYPE = "type"

        fun newInstance(title: String, options: List<String>, dialogType: Int) = TakeawayListPickerDialog().apply {
            arguments = bundleOf(TITLE to title, OPTIONS to options.toTypedArray(), TYPE to dialogType)
        }
    }
}
