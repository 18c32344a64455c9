package com.telvinor.android.deprecateddata

import com.telvinor.android.domain.additivesallergens.AdditivesAllergens

/**
 * hasAdditivesAllergens is true when either nutrition facts or prefetched data is non-null.
 */
interface AdditivesAllergensProvider {

    fun getTitle(): String?
    fun getNutritionFacts(): String?
    fun getPrefetchedAdditivesAllergens(): AdditivesAllergens?

    fun hasAdditivesAllergens(): Boolean =
        getNutritionFacts() != null || getPrefetchedAdditivesAllergens() != null
}
