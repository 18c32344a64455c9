/*
 * Builds a product card in code: a header row with name, age label, price, info and add labels,
 * then optional image and text lines, and last the side-dish panel, which starts hidden. Callers
 * fill it through setters, most of which hide their view for null or blank text. The age label and
 * add button are handed out as views for the caller to fill or wire, and the side-dish panel is a
 * public field the caller shows and drives. Enabling and the expanded state change the card's own
 * view state and alpha.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.telvinor.android.R

/**
 * A product of the menu list: its name, price, description and notes, an info button for its
 * additives and allergens, and below them the side-dish panel that opens on a tap.
 */
class TakeawayProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val name = TakeawayTextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    private val ageRestriction = TakeawayTextView(context).apply { setPadding(16, 0, 16, 0) }
    private val price = TakeawayTextView(context)
    private val infoButton = TakeawayTextView(context).apply {
        id = R.id.productInfoButton
        text = "ⓘ"
        setPadding(24, 0, 8, 0)
    }
    private val addButton = TakeawayTextView(context).apply {
        text = "+"
        setPadding(24, 0, 8, 0)
        // Stays hidden here; only a caller holding it through getAddButton can show it.
        visibility = GONE
    }
    private val image = ImageView(context).apply { visibility = GONE }
    private val description = TakeawayTextView(context)
    private val sideDishes = TakeawayTextView(context)
    private val availability = TakeawayTextView(context)
    private val warning = TakeawayTextView(context)
    private val xfmMessage = TakeawayTextView(context)
    private val discounts = TakeawayTextView(context)

    val sideDishContainer = TakeawayProductSideDishContainerView(context).apply {
        id = R.id.sideDishContainerView
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        setPadding(32, 16, 32, 16)
        // Makes the card itself take taps and show a pressed state even with no click listener
        // set.
        isClickable = true
        addView(LinearLayout(context).apply {
            // Zero width with weight 1 lets the name fill the spare space and pushes the other
            // labels to the row's end.
            addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            listOf(ageRestriction, price, infoButton, addButton).forEach { addView(it) }
        })
        listOf(image, description, sideDishes, availability, warning, xfmMessage, discounts, sideDishContainer).forEach { addView(it) }
    }

    fun setForeground(@DrawableRes drawable: Int) {
        foreground = ContextCompat.getDrawable(context, drawable)
    }

    fun setProductName(text: String) {
        name.text = text
    }

    fun setProductPrice(text: String) {
        price.text = text
    }

    fun setProductDescription(text: String?) = description.setTextOrHide(text)

    fun setProductSidedishes(text: String?) = sideDishes.setTextOrHide(text)

    fun setProductAvailability(text: String?) = availability.setTextOrHide(text)

    fun setProductWarning(text: String?) = warning.setTextOrHide(text)

    fun setXfmMessage(text: String?) = xfmMessage.setTextOrHide(text)

    /** The offer badge with the descriptions of the discounts the product has; hidden with none. */
    fun setProductDiscounts(badge: String, descriptions: List<String>) =
        discounts.setTextOrHide(if (descriptions.isEmpty()) null else "$badge: ${descriptions.joinToString()}")

    fun setProductImage(url: String?) {
        // An empty URL hides the image but does not clear what was loaded before.
        image.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
        if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(image)
    }

    fun getAgeRestrictionTextView(): TextView = ageRestriction

    fun getAddButton(): View = addButton

    fun setInfoButtonEnabled(enabled: Boolean) {
        infoButton.visibility = if (enabled) VISIBLE else GONE
    }

    fun setInfoContentDescription(text: String) {
        infoButton.contentDescription = text
    }

    fun setInfoButtonClickListener(listener: OnClickListener) = infoButton.setOnClickListener(listener)

    /** A product that can't be ordered now is shown faded and doesn't react. */
    fun setProductEnabled(enabled: Boolean) {
        isEnabled = enabled
        // Disabled cards drop to 40% opacity; isEnabled on the card does not reach its child
        // views.
        alpha = if (enabled) 1f else 0.4f
    }

    fun setGroceryProductEnabled(enabled: Boolean) {
        setProductEnabled(enabled)
        // The add button is disabled separately, since the card's enabled state does not reach it.
        addButton.isEnabled = enabled
    }

    /** Marks the card expanded while its side-dish panel is open. */
    fun setCardState(expanded: Boolean, animate: Boolean) {
        // The selected state lets state-list drawables such as the foreground show the expanded
        // look.
        isSelected = expanded
        if (animate) jumpDrawablesToCurrentState()
    }
}
