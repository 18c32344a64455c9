/*
 * One side dish's rows: a bold name, then for each choice a checkbox with an info label. The
 * picked choices live here; every tap goes through toggle, which updates the list, redraws all
 * boxes and reports a copy, while setSelectedChoices redraws without reporting.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.telvinor.android.ui.widget.model.Choice
import com.telvinor.android.ui.widget.model.SideDish
import java.math.BigDecimal

/**
 * One side dish of the side-dish panel: its name and its choices to tick, at most as many as it
 * allows (ticking one more drops the earliest), each with an info button.
 */
class TakeawayProductSideDishItemView(
    context: Context,
    val sideDish: SideDish,
    private val currencyString: (BigDecimal) -> String,
    private val onPickerOpened: (TakeawayProductSideDishItemView) -> Unit,
    private val onChoicesChanged: (List<Choice>) -> Unit,
    private val onFoodInfoClicked: (View, Choice) -> Unit
) : LinearLayout(context) {

    private val selected = mutableListOf<Choice>()
    /**
     * Boxes follow the order of sideDish.choices; init and setSelectedChoices rely on the same
     * index.
     */
    private val boxes = sideDish.choices.map { choice ->
        CheckBox(context).apply {
            // A free choice shows just its name; otherwise the price follows, as "Fries (+1.50)"
            // with a formatter printing plain decimals.
            text = if (choice.price.signum() == 0) choice.name else "${choice.name} (+${currencyString(choice.price)})"
            setOnClickListener {
                onPickerOpened(this@TakeawayProductSideDishItemView)
                toggle(choice)
            }
        }
    }

    init {
        orientation = VERTICAL
        addView(TakeawayTextView(context).apply {
            text = sideDish.name
            setTypeface(typeface, Typeface.BOLD)
        })
        sideDish.choices.forEachIndexed { index, choice ->
            addView(LinearLayout(context).apply {
                addView(boxes[index], LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                addView(TakeawayTextView(context).apply {
                    text = "ⓘ"
                    setPadding(24, 0, 8, 0)
                    setOnClickListener { onFoodInfoClicked(it, choice) }
                })
            })
        }
    }

    /** Shows the choices as picked, without reporting them. */
    fun setSelectedChoices(choices: List<Choice>) {
        selected.clear()
        // Choices that are not part of this side dish are dropped.
        selected.addAll(choices.filter { it in sideDish.choices })
        sideDish.choices.forEachIndexed { index, choice -> boxes[index].isChecked = choice in selected }
    }

    /** The choice at [choicePosition] was picked in a list picker for this side dish. */
    fun onSideDishItemSelected(sideDishPosition: Int, choicePosition: Int) {
        // An index outside the choices is ignored.
        sideDish.choices.getOrNull(choicePosition)?.let { toggle(it) }
    }

    private fun toggle(choice: Choice) {
        if (!selected.remove(choice)) {
            selected.add(choice)
            // With maxChoices 2 and A, B picked, ticking C gives A, B, C, then A is dropped,
            // leaving B, C; with maxChoices 0 nothing stays picked.
            if (selected.size > sideDish.maxChoices) selected.removeAt(0)
        }
        // A copy is passed because setSelectedChoices clears selected before refilling it;
        // redrawing every box also unchecks one dropped by the limit.
        setSelectedChoices(selected.toList())
        onChoicesChanged(selected.toList())
    }
}
