/*
 * Groups the restaurants and dishes found for one search text.
 */
package com.telvinor.android.domain.search.models

data class SearchDomainModel(
    val searchText: String,
    val restaurants: List<SearchRestaurantDomainModel>,
    val dishes: List<DishDomainModel>
)
