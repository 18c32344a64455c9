/*
 * Plain data for showing a promotion: its identity, display type, content, and optional rules for
 * dismissing it and for where it links.
 */
package com.telvinor.android.promotions.model

data class PromotionUiModel(
    val id: String,
    val name: String,
    val type: ContentType,
    val content: Content,
    val dismissPolicy: DismissPolicy?,
    val linkPolicy: LinkPolicy?
) {
    data class Content(
        val background: Int,
        val icon: Int,
        val title: CharSequence,
        val body: List<CharSequence>
    )

    enum class PersistenceType {
        EPHEMERAL, PERSISTENT, NONE
    }

    enum class LinkType {
        URL, INTERNAL, LOCALE_URL, NONE
    }

    /**
     * Both policy types appear as nullable fields on the outer model, separate from the NONE
     * values their enums also offer.
     */
    data class DismissPolicy(val dismissible: Boolean, val persistenceType: PersistenceType)

    data class LinkPolicy(val linkType: LinkType, val destination: String)

    enum class ContentType {
        BANNER, MODAL, TOGGLE, NONE
    }
}
