/*
 * Stacks a hidden bold title, a message and a button, centred horizontally. When built from a
 * layout it resolves the message and button texts from slash-separated keys through TextProvider,
 * and a missing button key hides the button. Code can later change the title, message and button
 * text; a null or blank title or button text hides that view.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider

/**
 * What a list shows when it has nothing: a message and a button. The layout names their texts in
 * the emptyStateText and emptyStateButton attributes as "page/section/key"; no button text, no
 * button.
 */
class TakeawayEmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val button = Button(context).apply { id = R.id.emptyStateButton }
    private val titleView = TakeawayTextView(context).apply { visibility = GONE; setTypeface(typeface, Typeface.BOLD) }
    private val message = TakeawayTextView(context).apply { id = R.id.emptyStateText }

    /** A title above the message; none hides it. */
    var title: CharSequence?
        get() = titleView.text
        set(value) = titleView.setTextOrHide(value)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TakeawayEmptyStateView)
        addView(titleView)
        addView(message.apply {
            // A missing attribute gives null, so the message starts empty but still visible.
            text = text(attributes.getString(R.styleable.TakeawayEmptyStateView_emptyStateText))
            setPadding(32, 32, 32, 16)
        })
        button.setTextOrHide(text(attributes.getString(R.styleable.TakeawayEmptyStateView_emptyStateButton)))
        // The typed array is recycled only after both texts are read.
        attributes.recycle()
        addView(button)
    }

    /**
     * A key with fewer than three slash parts fails on destructuring; a null key stays null.
     */
    private fun text(key: String?) = key?.split("/")?.let { (page, section, name) -> TextProvider.get(page, section, name) }

    fun setOnButtonClickListener(listener: () -> Unit) = button.setOnClickListener { listener() }

    fun setMessage(text: String) {
        message.text = text
    }

    fun setButtonText(text: String?) = button.setTextOrHide(text)
}
