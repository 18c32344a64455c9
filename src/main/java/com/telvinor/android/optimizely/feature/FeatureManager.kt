/*
 * Resolves switchable features. get always returns a feature's default value. getVariable asks the
 * back end for the feature's variable on the IO dispatcher and falls back to the default it is
 * given. Each Feature subclass fixes a key, a variable name, optional attributes such as the
 * country, and a default value; the country-based ones take an ISO code when they are built.
 */
package com.telvinor.android.optimizely.feature

import com.telvinor.android.core.support.ZendeskCredentialsDomainModel
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.repositories.service.BackendClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The features that can be switched on and off for a user. No experiment service runs for this
 * build, so each feature has its default value; a feature's variable that the back end holds for
 * the feature's attributes is read from there.
 */
class FeatureManager @JvmOverloads @Inject constructor(private val backendClient: BackendClient = BackendClient()) {

    /**
     * Never contacts the back end, so each Boolean feature below reads true here.
     */
    fun <T : Any> get(feature: Feature<T>): FeatureValue<T> = FeatureValue(feature.defaultValue)

    /** The variable's value for the feature's attributes, or defaultValue where the back end has none. */
    suspend fun <T : Any> getVariable(feature: Feature<T>, defaultValue: T): FeatureValue<T> = withContext(Dispatchers.IO) {
        // Attributes are added last, so an attribute named key or variable would replace those
        // entries; Promotions("DE") queries key=promotions, variable=campaigns, country=DE.
        val query = mapOf("key" to feature.key, "variable" to feature.variable) + feature.attributes
        // defaultValue.javaClass is passed as the expected type; when successBody is null,
        // defaultValue is returned instead.
        FeatureValue(backendClient.get<T>("feature", query, defaultValue.javaClass).successBody ?: defaultValue)
    }

    /**
     * Wraps a resolved value, so callers of get and getVariable read it through value.
     */
    data class FeatureValue<T>(val value: T)
}

/** A feature: its key, the variable read from it, the attributes that select it, and its default value. */
abstract class Feature<T : Any>(val key: String, val variable: String, val attributes: Map<String, String> = emptyMap()) {
    /**
     * Each subclass sets it in a property initializer, so it is built once for every Feature
     * instance.
     */
    abstract val defaultValue: T
}

/** Discount badges on the products of the menu list. */
class ShowDiscountBadgeInMenuList : Feature<Boolean>("show_discount_badge_in_menu_list", "enabled") {
    override val defaultValue = true
}

/** Asking to call the restaurant about allergies, with its additives and allergens. */
class AllergenWarning : Feature<Boolean>("allergen_warning", "enabled") {
    override val defaultValue = true
}

/** The product's image on its details for restaurants too, not only for grocery partners. */
class ImageOnProductDetailsPage : Feature<Boolean>("image_on_product_details_page", "enabled") {
    override val defaultValue = true
}

/** Asking for consent before a product for adults goes into the basket. */
class AgeVerification : Feature<Boolean>("age_verification", "enabled") {
    override val defaultValue = true
}

/** The promotion campaigns of a country. */
class Promotions(isoCode: String) : Feature<PromotionsDomainModel>("promotions", "campaigns", mapOf("country" to isoCode)) {
    override val defaultValue = PromotionsDomainModel()
}

/** How far from a restaurant, in metres, a user of the country may order to eat in. */
class DineIn(isoCode: String) : Feature<Int>("dine_in", "max_distance", mapOf("country" to isoCode)) {
    override val defaultValue = DomainConstants().dineInMaxDistanceMetresFallback
}

/** The country's live chat account with customer service. */
class ZendeskChat(isoCode: String) : Feature<ZendeskCredentialsDomainModel>("zendesk_chat", "credentials", mapOf("country" to isoCode)) {
    override val defaultValue = ZendeskCredentialsDomainModel("", "", "")
}
