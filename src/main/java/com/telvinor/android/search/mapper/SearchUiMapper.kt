/*
 * Maps a SearchDomainModel into a SearchUiModel, keeping the search text and reducing each
 * restaurant to strings: its country becomes its ISO code and its order mode its toString text.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.domain.search.models.SearchDomainModel
import com.telvinor.android.search.model.SearchUiModel
import com.telvinor.android.search.model.temporary.TempRestaurantUiModel
import javax.inject.Inject

class SearchUiMapper @Inject constructor() {

    fun mapToUi(param: SearchDomainModel) = SearchUiModel(
        searchText = param.searchText,
        restaurants = param.restaurants.map {
            TempRestaurantUiModel(it.id, it.name, it.country.isoCode, it.orderMode.toString())
        }
    )
}
