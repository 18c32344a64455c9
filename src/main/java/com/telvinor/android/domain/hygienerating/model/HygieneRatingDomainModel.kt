/*
 * Holds a hygiene rating's URL, an elite flag and its inspection list.
 */
package com.telvinor.android.domain.hygienerating.model

data class HygieneRatingDomainModel(
    val url: String,
    val isElite: Boolean,
    val inspections: List<HygieneRatingInspectionDomainModel>
)
