/*
 * Groups product and addition rules by string key, each as a set of rules, plus string dependency
 * sets; every map defaults to empty.
 */
package com.telvinor.android.domain.menurules

data class MenuRulesDomainModel(
    val productRules: Map<String, Set<ProductRuleDomainModel>> = emptyMap(),
    val additionRules: Map<String, Set<ProductRuleDomainModel>> = emptyMap(),
    val dependencies: Map<String, Set<String>> = emptyMap()
)
