package com.telvinor.android.optimizely.feature

import javax.inject.Inject

/**
 * The features that can be switched on and off for a user. No experiment service runs for this
 * build, so each feature has its default value.
 */
class FeatureManager @Inject constructor() {

    fun <T : Any> get(feature: Feature<T>): FeatureValue<T> = FeatureValue(feature.defaultValue)

    data class FeatureValue<T>(val value: T)
}

/** A feature: its key, the variable read from it, the attributes that select it, and its default value. */
abstract class Feature<T : Any>(val key: String, val variable: String, val attributes: Map<String, String> = emptyMap()) {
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
