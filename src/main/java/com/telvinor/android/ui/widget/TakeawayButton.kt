/*
 * A MaterialButton that, when built from a layout, looks up its text by a slash-separated key, and
 * that isLoading disables.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider

/**
 * The app's button. A layout names its text in the textKey attribute as "page/section/key".
 */
open class TakeawayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TakeawayButton)
        // The key must split into at least three parts, since destructuring reads the third; extra
        // parts are ignored, and without the attribute the text is left alone.
        attributes.getString(R.styleable.TakeawayButton_textKey)?.split("/")?.let { (page, section, key) ->
            text = TextProvider.get(page, section, key)
        }
        attributes.recycle()
    }

    /** While loading, the button can't be pressed. */
    var isLoading: Boolean = false
        set(value) {
            field = value
            isEnabled = !value
        }
}
