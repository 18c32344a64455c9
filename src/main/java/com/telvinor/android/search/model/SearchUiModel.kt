/*
 * Holds the search text together with the restaurant rows that SearchUiMapper built for it.
 */
package com.telvinor.android.search.model

import com.telvinor.android.search.model.temporary.TempRestaurantUiModel

data class SearchUiModel(
    val searchText: String,
    val restaurants: List<TempRestaurantUiModel>
)
