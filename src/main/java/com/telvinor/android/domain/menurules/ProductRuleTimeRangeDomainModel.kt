/*
 * Start and end bounds, held as plain strings without any parsing.
 */
package com.telvinor.android.domain.menurules

data class ProductRuleTimeRangeDomainModel(
    val start: String,
    val end: String
)
