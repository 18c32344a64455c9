/*
 * Serializable category type that holds only the ids of its listed products.
 */
package com.telvinor.android.repositories.menu.model

import com.telvinor.android.deprecateddata.CategoryType
import java.io.Serializable

data class PopularCategory(override val productIds: List<String>) : CategoryType, Serializable
