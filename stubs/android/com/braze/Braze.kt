/*
 * Stand-in for the Braze SDK, which no registry here serves: the members that the app calls. It
 * hands out the content cards it was given (addContentCard, called by whoever plays the campaign
 * service, here the tests), as one instance per application.
 */
package com.braze

import android.content.Context
import com.braze.models.cards.Card
import java.util.WeakHashMap

class Braze private constructor() {

    private val contentCards = mutableListOf<Card>()

    fun addContentCard(card: Card) {
        contentCards += card
    }

    /** The cards given so far, dismissed ones included, as the SDK keeps them. */
    fun getCachedContentCards(): List<Card> = contentCards.toList()

    companion object {
        private val instances = WeakHashMap<Context, Braze>()

        @JvmStatic
        fun getInstance(context: Context): Braze = synchronized(instances) {
            instances.getOrPut(context.applicationContext) { Braze() }
        }
    }
}
