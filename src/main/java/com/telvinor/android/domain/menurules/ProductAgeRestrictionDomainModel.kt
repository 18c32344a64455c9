/*
 * A product rule that pairs an integer age with a rule amount.
 */
package com.telvinor.android.domain.menurules

data class ProductAgeRestrictionDomainModel(
    override val id: String,
    val age: Int,
    val amount: ProductRuleAmountDomainModel
) : ProductRuleDomainModel()
