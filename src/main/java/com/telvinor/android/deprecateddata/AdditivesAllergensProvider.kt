/*
 * Describes a named item's nutrition facts and preloaded additives and allergens, and reports
 * whether either one is present.
 */
package com.telvinor.android.deprecateddata

import com.telvinor.android.domain.additivesallergens.AdditivesAllergens

interface AdditivesAllergensProvider {

    val title: String?
    val nutritionFacts: String?
    val prefetchedAdditivesAllergens: AdditivesAllergens?

    fun hasAdditivesAllergens(): Boolean =
        nutritionFacts != null || prefetchedAdditivesAllergens != null
}
