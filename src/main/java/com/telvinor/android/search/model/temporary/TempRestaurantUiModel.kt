/*
 * Restaurant row with its country and order mode already turned into strings by SearchUiMapper.
 */
package com.telvinor.android.search.model.temporary

data class TempRestaurantUiModel(
    val id: String,
    val name: String,
    val country: String,
    val orderMode: String
)
