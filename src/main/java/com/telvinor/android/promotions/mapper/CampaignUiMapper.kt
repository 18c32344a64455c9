/*
 * Turns domain campaign content into UI models. For each entry it picks the opted-in or opted-out
 * variant according to the user's choice, and drops the entry when that variant is not visible.
 * Drawable names become resource ids through the context's resources, and title and body text are
 * looked up through TextProvider by page, section and key. String type fields map to enum
 * constants ignoring case, with a fallback, and locale links choose one of several comma-separated
 * URLs by language.
 */
package com.telvinor.android.promotions.mapper

import android.content.Context
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.promotions.model.PromotionUiModel
import javax.inject.Inject

class CampaignUiMapper @Inject constructor(private val context: Context) {

    fun mapFromDomain(
        campaignContent: List<PromotionsDomainModel.Content>,
        name: String,
        userOptedIn: Boolean,
        languageIsCountryDefault: Boolean
    ): List<PromotionUiModel> =
        campaignContent.mapNotNull { rawContent: PromotionsDomainModel.Content ->
            val content = if (userOptedIn) rawContent.optedIn else rawContent.optedOut
            // Hidden variants yield null, which mapNotNull removes, so the result can be shorter
            // than the input.
            if (content.visible) PromotionUiModel(
                rawContent.name,
                name,
                getContentType(type = rawContent.type),
                PromotionUiModel.Content(
                    background = getResource(content.copy.background),
                    icon = getResource(content.copy.icon),
                    title = TextProvider.get(
                        page = content.copy.title.page,
                        section = content.copy.title.section,
                        key = content.copy.title.key
                    ),
                    body = getBodyTranslations(content.copy.body)
                ),
                content.dismissal?.let {
                    // No dismissal data gives a null policy, and no link gives a null link policy.
                    PromotionUiModel.DismissPolicy(
                        dismissible = it.dismissible,
                        persistenceType = getPersistenceType(it.persistenceType)
                    )
                },
                content.link?.let {
                    PromotionUiModel.LinkPolicy(
                        linkType = getLinkType(it.destinationType),
                        destination = getLinkDestination(it, languageIsCountryDefault)
                    )
                }
            ) else null
        }

    /**
     * Matching is on the upper-cased string, so "banner" finds BANNER; an unrecognised string also
     * falls back to BANNER.
     */
    private fun getContentType(type: String): PromotionUiModel.ContentType {
        return enumValues<PromotionUiModel.ContentType>()
            .firstOrNull { it.name == type.uppercase() } ?: PromotionUiModel.ContentType.BANNER
    }

    /**
     * Unrecognised persistence strings fall back to EPHEMERAL.
     */
    private fun getPersistenceType(type: String): PromotionUiModel.PersistenceType {
        return enumValues<PromotionUiModel.PersistenceType>()
            .firstOrNull { it.name == type.uppercase() } ?: PromotionUiModel.PersistenceType.EPHEMERAL
    }

    private fun getLinkType(type: String): PromotionUiModel.LinkType {
        return enumValues<PromotionUiModel.LinkType>()
            .firstOrNull { it.name == type.uppercase() } ?: PromotionUiModel.LinkType.NONE
    }

    /**
     * For a LOCALE_URL destination "a,b", the country-default language gets "a" and any other
     * language gets "b". A single URL "a" with a non-default language has no index 1, so the whole
     * destination is returned.
     */
    private fun getLinkDestination(link: PromotionsDomainModel.Link, languageIsCountryDefault: Boolean): String {
        return if (getLinkType(link.destinationType) == PromotionUiModel.LinkType.LOCALE_URL) {
            link.destination.split(",")
                .run { if (languageIsCountryDefault) getOrNull(0) else getOrNull(1) }
                ?: link.destination
        } else link.destination
    }

    /**
     * Android returns 0 when no drawable has this name.
     */
    private fun getResource(name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    /**
     * Produces one translated string per body entry, in the same order.
     */
    private fun getBodyTranslations(body: List<PromotionsDomainModel.Body>): List<String> = body.map {
        TextProvider.get(page = it.page, section = it.section, key = it.key)
    }

}
