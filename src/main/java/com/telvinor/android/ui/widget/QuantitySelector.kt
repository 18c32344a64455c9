/*
 * Shows a count between a minus and a plus label in a row. Taps only call the listeners; the
 * number shown changes only when the owner calls setNumber, so the owner holds the count and any
 * bounds on it.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telvinor.android.R

/** A number with a button to lower it and one to raise it; the owner keeps the number. */
class QuantitySelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val decrement = button("−", R.id.quantityDecrement)
    private val number = TakeawayTextView(context).apply { id = R.id.quantityNumber }
    private val increment = button("+", R.id.quantityIncrement)

    init {
        listOf(decrement, number, increment).forEach { addView(it) }
    }

    /**
     * Builds the minus and plus as tappable 20sp text labels with raw-pixel padding.
     */
    private fun button(text: String, id: Int) = TakeawayTextView(context).apply {
        this.id = id
        this.text = text
        textSize = 20f
        setPadding(24, 8, 24, 8)
    }

    fun setNumber(quantity: Int) {
        number.text = quantity.toString()
    }

    fun setOnIncrementClicked(listener: () -> Unit) = increment.setOnClickListener { listener() }

    fun setOnDecrementClicked(listener: () -> Unit) = decrement.setOnClickListener { listener() }
}
