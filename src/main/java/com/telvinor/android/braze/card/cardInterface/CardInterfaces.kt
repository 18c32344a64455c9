/*
 * Capabilities that a custom card can mix in: a button with its text and click behaviour, an image
 * above the title, or a link with a subtitle.
 */
package com.telvinor.android.braze.card.cardInterface

/** A card with a button. */
interface ButtonCard {
    fun clickBehavior(): String
    fun buttonText(): String
}

/** A modal with a button. */
interface ButtonModal : ButtonCard

/** A modal with an image above its title. */
interface RichModalInterface {
    val modalImageUrl: String
}

/** A modal with a link below its message. */
interface UrlModal {
    fun url(): String
    fun urlSubtitle(): String
}
