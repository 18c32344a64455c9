package com.telvinor.android.domain.menurules

/**
 * A product rule that carries an integer quantity alongside its id.
 */
data class ProductQuantityRestrictionDomainModel(override val id: String, val quantity: Int) : ProductRuleDomainModel()
