/*
 * Sealed root of the rule types, so every subclass must supply an id and when-expressions can be
 * exhaustive.
 */
package com.telvinor.android.domain.menurules

sealed class ProductRuleDomainModel {
    abstract val id: String
}
