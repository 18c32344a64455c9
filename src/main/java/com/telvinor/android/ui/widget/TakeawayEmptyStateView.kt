package com.telvinor.android.ui.widget

import android.content.Context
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

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TakeawayEmptyStateView)
        addView(TakeawayTextView(context).apply {
            id = R.id.emptyStateText
            text = text(attributes.getString(R.styleable.TakeawayEmptyStateView_emptyStateText))
            setPadding(32, 32, 32, 16)
        })
        button.setTextOrHide(text(attributes.getString(R.styleable.TakeawayEmptyStateView_emptyStateButton)))
        attributes.recycle()
        addView(button)
    }

    private fun text(key: String?) = key?.split("/")?.let { (page, section, name) -> TextProvider.get(page, section, name) }

    fun setOnButtonClickListener(listener: () -> Unit) = button.setOnClickListener { listener() }
}
