/*
 * Turns a hygiene rating domain model into display data: a text heading, the url, the first
 * inspection's date and a list of drawable ids. Each inspection's rate from 1 to 4 picks a smiley
 * drawable. getResource swaps that drawable for the elite icon when the restaurant is elite and
 * the inspection's position equals FIRST.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info.mapper

import com.telvinor.android.R
import com.telvinor.android.activity.content.aboutrestaurant.info.HygieneRatingUiModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.hygienerating.model.HygieneRatingDomainModel
import com.telvinor.android.mapper.UiMapper

class HygieneRatingUiMapper : UiMapper<HygieneRatingDomainModel, HygieneRatingUiModel> {

    override fun mapFromDomain(domainModel: HygieneRatingDomainModel): HygieneRatingUiModel {
        val heading = TextProvider.get("menu", "info", "smiley_rating")
        val url = domainModel.url
        // This is null when there are no inspections.
        val inspectionDate = domainModel.inspections.firstOrNull()?.inspectionDate
        val inspectionRates = mutableListOf<Int>()
        domainModel.inspections.forEach { inspection ->
            val drawable = when (inspection.rate) {
                1 -> getResource(domainModel.isElite, inspection.position, R.drawable.ic_hygiene_rating_ecstatic)
                2 -> getResource(domainModel.isElite, inspection.position, R.drawable.ic_hygiene_rating_happy)
                3 -> getResource(domainModel.isElite, inspection.position, R.drawable.ic_hygiene_rating_ok)
                4 -> getResource(domainModel.isElite, inspection.position, R.drawable.ic_hygiene_rating_sad)
                else -> null
            }
            // Rates outside 1 to 4 add nothing, so the list can be shorter than inspections; for
            // example, rates 2, 5, 1 give two ids.
            drawable?.let { inspectionRates.add(it) }
        }
        return HygieneRatingUiModel(heading, url, inspectionDate, inspectionRates)
    }

    // Elite restaurants show the elite icon for the inspection in the first position
    private fun getResource(isElite: Boolean, position: String?, defaultResourceId: Int): Int {
        // For example, an elite restaurant with rate 4 at position "first" gets the elite icon
        // instead of the sad one.
        return if (isElite && position == FIRST) R.drawable.ic_hygiene_rating_elite else defaultResourceId
    }

    companion object {
        /**
         * The match uses ==, so it is case-sensitive and "First" does not count.
         */
        const val FIRST = "first"
    }
}
