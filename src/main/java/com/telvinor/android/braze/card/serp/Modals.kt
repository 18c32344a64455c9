/*
 * Modal variants of CustomBrazeCard. PlainModal reads the title, message and style extras. Each
 * subclass adds its own extras and exposes them through a card interface, so a view can handle any
 * modal by the interfaces it implements.
 */
package com.telvinor.android.braze.card.serp

import com.braze.models.cards.Card
import com.telvinor.android.braze.card.CustomBrazeCard
import com.telvinor.android.braze.card.cardInterface.ButtonModal
import com.telvinor.android.braze.card.cardInterface.RichModalInterface
import com.telvinor.android.braze.card.cardInterface.UrlModal
import com.telvinor.android.braze.enums.StylingType

/** A modal with a title and a message. */
open class PlainModal(card: Card?) : CustomBrazeCard(card) {
    var modalTitle: String = extra("modal_title")
    /**
     * Unlike the other fields, this is null when the card or the key is missing, so a missing
     * message can be told apart from an empty one.
     */
    var modalMessage: String? = card?.extras?.get("modal_message")
    /**
     * An unknown style name gives Turmeric.
     */
    var style: StylingType = StylingType.fromName(extra("style"))
}

class RichModal(card: Card?) : PlainModal(card), RichModalInterface {
    var imageUrl: String = extra("image_url")
    override var modalImageUrl: String = extra("modal_image_url")
}

class PlainButtonModal(card: Card?) : PlainModal(card), ButtonModal {
    var modalButtonText: String = extra("button_text")
    var modalButtonBehavior: String = extra("button_behavior")

    override fun clickBehavior() = modalButtonBehavior

    override fun buttonText() = modalButtonText
}

class PlainUrlModal(card: Card?) : PlainModal(card), UrlModal {
    var modalUrl: String = extra("url")
    var modalUrlSubtitle: String = extra("url_subtitle")

    override fun url() = modalUrl

    override fun urlSubtitle() = modalUrlSubtitle
}
