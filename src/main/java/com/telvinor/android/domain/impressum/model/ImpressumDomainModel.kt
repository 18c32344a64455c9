/*
 * Holds a single colophon string as an immutable value with data-class equality.
 */
package com.telvinor.android.domain.impressum.model

data class ImpressumDomainModel(
    val colophon: String
)
