/*
 * Stand-in for the Braze SDK's content card (see com.braze.Braze): its id, the key-value extras
 * that the campaign set, and the clicks and dismissal that the app reports on it.
 */
package com.braze.models.cards

class Card(val id: String, val extras: Map<String, String>) {

    var isDismissed: Boolean = false

    var clicks: Int = 0
        private set

    fun logClick(): Boolean {
        clicks++
        return true
    }
}
