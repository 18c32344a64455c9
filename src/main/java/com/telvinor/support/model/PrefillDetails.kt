/*
 * Immutable holder of four strings, compared and copied by value.
 */
package com.telvinor.support.model

/**
 * Every field is a required non-null String with no default.
 */
data class PrefillDetails(
    val subject: String,
    val caseId: String,
    val emailAddress: String,
    val orderNumber: String,
)
