/*
 * Display data for a hygiene rating; inspections holds drawable resource ids.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info

data class HygieneRatingUiModel(
    val heading: String,
    val url: String,
    val inspectionDate: String?,
    val inspections: List<Int> = emptyList(),
)
