/*
 * A row of a label and a switch that ignores its own taps; the owner changes it through isChecked
 * or toggle.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat

/**
 * A text with a switch beside it, which the owner toggles.
 */
class TakeawayToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val text = TakeawayTextView(context)
    /**
     * Not clickable, so a tap on the switch cannot flip it without the owner.
     */
    private val switch = SwitchCompat(context).apply { isClickable = false }

    init {
        addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch)
    }

    var isChecked: Boolean
        get() = switch.isChecked
        set(value) {
            switch.isChecked = value
        }

    fun setText(description: String) {
        text.text = description
    }

    fun isSwitchVisible(visible: Boolean) {
        switch.visibility = if (visible) VISIBLE else GONE
    }

    fun toggle() = switch.toggle()
}
