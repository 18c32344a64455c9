/*
 * An AppCompatEditText whose label is its hint, which holds at most one watcher added through
 * setTextChangedListener, and whose error text is stored apart from whether it shows.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's text field, with a label (its hint), one text watcher at a time and an error that
 * shows while it is enabled.
 */
open class TakeawayEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var textChangedListener: TextWatcher? = null

    var label: CharSequence?
        get() = hint
        set(value) {
            hint = value
        }

    var isErrorEnabled: Boolean = false
        set(value) {
            field = value
            // Enabling shows the stored errorText; disabling clears the shown error but keeps
            // errorText, so the two can be set in either order.
            error = if (value) errorText else null
        }

    var errorText: CharSequence? = null
        set(value) {
            field = value
            if (isErrorEnabled) error = value
        }

    /** Replaces the watcher set before. */
    fun setTextChangedListener(watcher: TextWatcher) {
        // Removing the previous watcher first keeps exactly one active; watchers added straight
        // through addTextChangedListener are not tracked.
        textChangedListener?.let { removeTextChangedListener(it) }
        textChangedListener = watcher
        addTextChangedListener(watcher)
    }
}
