/*
 * Stacks a category's image, bold 18sp name, description and ordering time vertically. Optional
 * parts disappear when empty: the image for a null or empty URL, the two texts for null or blank
 * text through setTextOrHide.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/**
 * The header of a menu category: its image, name, description and when it can be ordered.
 */
class TakeawayCategoryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val name = TakeawayTextView(context).apply {
        textSize = 18f
        setTypeface(typeface, Typeface.BOLD)
    }
    private val description = TakeawayTextView(context)
    private val time = TakeawayTextView(context)

    init {
        orientation = VERTICAL
        setPadding(32, 24, 32, 8)
        listOf(image, name, description, time).forEach { addView(it) }
    }

    fun setCategoryImage(url: String?) {
        // An empty URL hides the image without clearing it, so whatever was loaded before is kept
        // but not shown.
        image.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
        if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(image)
    }

    fun setCategoryName(text: String) {
        name.text = text
    }

    fun setCategoryDescription(text: String?) = description.setTextOrHide(text)

    fun setCategoryTime(text: String?) = time.setTextOrHide(text)
}
