/*
 * Serializable bundle of an item's id, title, optional nutrition facts and a size flag.
 */
package com.telvinor.android.additivesallergens.info

import java.io.Serializable

data class AdditivesAllergensInfo(
    val itemId: String,
    val itemTitle: String,
    val itemNutritionFacts: String?,
    val itemIsProductSize: Boolean
) : Serializable
