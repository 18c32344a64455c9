/*
 * Holds one page of restaurant results plus page and total counts.
 */
package com.telvinor.android.domain.search.models

data class SearchedRestaurantsPageDomainModel(
    val page: Int,
    val totalPages: Int,
    val totalRestaurants: Int,
    val restaurants: List<SearchRestaurantDomainModel>
)
