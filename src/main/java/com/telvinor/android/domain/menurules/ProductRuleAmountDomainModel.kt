/*
 * An integer value with an optional scale and an optional unit, either of which may be null.
 */
package com.telvinor.android.domain.menurules

data class ProductRuleAmountDomainModel(
    val value: Int,
    val scale: Int?,
    val unit: String?
)
