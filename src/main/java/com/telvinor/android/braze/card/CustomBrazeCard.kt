/*
 * Wraps a Braze content card so that its campaign extras can be read as text fields. fromCard
 * picks the modal subclass named by the card's modal_type extra; any other type, or no type, gives
 * null.
 */
package com.telvinor.android.braze.card

import com.braze.models.cards.Card
import com.telvinor.android.braze.card.serp.PlainButtonModal
import com.telvinor.android.braze.card.serp.PlainModal
import com.telvinor.android.braze.card.serp.PlainUrlModal
import com.telvinor.android.braze.card.serp.RichModal

/** A Braze content card that the app shows in its own design, from the extras that its campaign set. */
abstract class CustomBrazeCard(val card: Card?) {
    /**
     * Read once at construction, like every extra-backed property of the subclasses, so later
     * changes to the card's extras don't show here.
     */
    var title: String = extra("title")
    var description: String = extra("description")
    var onClickBehavior: String = extra("click_behavior")

    protected fun extra(key: String): String = card?.extras?.get(key) ?: ""

    companion object {
        const val MODAL_TYPE = "modal_type"

        /** The modal that the card's extras name, or null for a card that is no modal. */
        fun fromCard(card: Card): CustomBrazeCard? = when (card.extras[MODAL_TYPE]) {
            "plain" -> PlainModal(card)
            "rich" -> RichModal(card)
            "button" -> PlainButtonModal(card)
            "url" -> PlainUrlModal(card)
            else -> null
        }
    }
}
