/*
 * Builds an order summary in code as a vertical stack of logo, bold restaurant name, a nested list
 * of order lines and a button that starts hidden. The owner fills it through the setters.
 * setOrderContents clears and rebuilds the line list each time, so it can be called again with new
 * data. Each product gives a quantity-and-title row, then its non-empty side dishes and remark as
 * plain lines, followed by the extra rows and a bold total. Three setters write the button's
 * visibility or enabled state, so the last call wins.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.telvinor.android.R
import com.telvinor.android.ui.widget.model.ExtraOrderItem
import com.telvinor.android.ui.widget.model.ProductOrderItem

/**
 * An order at a glance: the restaurant's logo and name, a line per product, the costs and
 * discounts, what was paid, and a button (reorder) that shows as a placeholder until it is known.
 */
class OrderSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val logo = ImageView(context).apply { id = R.id.orderSummaryLogo }
    private val name = TakeawayTextView(context).apply { id = R.id.orderSummaryRestaurantName; setTypeface(typeface, Typeface.BOLD) }
    private val lines = LinearLayout(context).apply { orientation = VERTICAL }
    private val button = Button(context).apply { id = R.id.orderSummaryButton; visibility = View.GONE }

    init {
        orientation = VERTICAL
        setPadding(32, 32, 32, 32)
        // Sizes and paddings here are raw pixels, so the logo's box is 96 by 96 px on every screen
        // density.
        addView(logo, LayoutParams(96, 96))
        addView(name)
        addView(lines)
        addView(button)
    }

    fun setRestaurantName(restaurantName: String?) {
        name.text = restaurantName
    }

    /** Loads the logo; [fadeIn] where the page had no logo to show before it. */
    fun setRestaurantLogo(logoUrl: String?, fadeIn: Boolean) {
        // A null or empty URL leaves whatever logo was loaded before in place.
        if (logoUrl.isNullOrEmpty()) return
        // Starting at alpha 0 lets the animation below fade the logo in; without fadeIn the alpha
        // is left as it was.
        if (fadeIn) logo.alpha = 0f
        Glide.with(this).load(logoUrl).into(logo)
        logo.animate().alpha(1f).start()
    }

    fun setOrderContents(products: List<ProductOrderItem>, extraItems: List<ExtraOrderItem>, totalPrice: ExtraOrderItem?) {
        lines.removeAllViews()
        products.forEach { product ->
            addLine("${product.quantity}x ${product.title}", product.subtitle)
            listOfNotNull(product.sideDishes?.takeIf { it.isNotEmpty() }, product.remark?.takeIf { it.isNotEmpty() })
                .forEach { lines.addView(TakeawayTextView(context).apply { text = it }) }
        }
        extraItems.forEach { addLine(it.title, it.amount) }
        // Both the title and the amount of the total are made bold, keeping their current font
        // family.
        totalPrice?.let { addLine(it.title, it.amount).forEach { line -> line.setTypeface(line.typeface, Typeface.BOLD) } }
    }

    private fun addLine(title: String, amount: String): List<TakeawayTextView> {
        val line = LinearLayout(context)
        val views = listOf(TakeawayTextView(context).apply { text = title }, TakeawayTextView(context).apply { text = amount })
        // With zero width and weight 1 the title takes all spare width, pushing the amount to the
        // row's end.
        line.addView(views[0], LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        line.addView(views[1])
        lines.addView(line)
        return views
    }

    /** Shows the button's place, as an empty placeholder while [skeleton], or hides it. */
    fun setButtonSkeleton(visible: Boolean, skeleton: Boolean) {
        button.visibility = if (visible) View.VISIBLE else View.GONE
        // Leaving skeleton mode does not bring a text back; setButtonText has to follow.
        button.isEnabled = !skeleton
        if (skeleton) button.text = null
    }

    /** The button's text; none hides the button. */
    fun setButtonText(text: String?) {
        button.text = text
        button.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun setOnButtonClickListener(listener: () -> Unit) = button.setOnClickListener { listener() }

    /** While loading, the button can't be pressed again. */
    fun setButtonLoading(loading: Boolean) {
        button.isEnabled = !loading
    }
}
