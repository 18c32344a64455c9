package com.telvinor.android.domain.menurules

/**
 * A product rule whose only data beyond its id is an amount.
 */
data class ProductIngredientWarningDomainModel(override val id: String, val amount: ProductRuleAmountDomainModel) :
    ProductRuleDomainModel()
