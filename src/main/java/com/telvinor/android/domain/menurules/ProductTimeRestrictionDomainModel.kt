/*
 * A product rule tied to a time range with string bounds.
 */
package com.telvinor.android.domain.menurules

data class ProductTimeRestrictionDomainModel(
    override val id: String,
    val timeRange: ProductRuleTimeRangeDomainModel
) : ProductRuleDomainModel()
