package com.telvinor.android.domain.additivesallergens

import java.io.Serializable

/**
 * The codes of a product's additives and allergens as the back end sends them, and whether the
 * allergens were verified.
 */
data class AdditivesAllergens(
    val additives: List<String>? = null,
    val allergens: List<String>? = null,
    val allergensVerified: Boolean = false
) : Serializable
