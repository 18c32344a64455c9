/*
 * Formats money, distances and ratings for a language, and builds a product's comma-separated food
 * warning one piece at a time.
 */
package com.telvinor.android

import com.telvinor.android.common.enums.Language
import com.telvinor.android.common.ext.asRating
import com.telvinor.android.common.ext.asRatingString
import com.telvinor.android.common.ext.formatKilometresToString
import com.telvinor.android.repositories.config.country.Country
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** An amount in the country's currency, written the way the language writes it. */
fun BigDecimal.asCurrencyString(country: Country, language: Language): String =
    NumberFormat.getCurrencyInstance(Locale(language.iso, country.isoCode)).format(this)

/** The same, for callers that pass the amount. */
@JvmName("formatCurrency")
fun asCurrencyString(amount: BigDecimal, country: Country, language: Language): String = amount.asCurrencyString(country, language)

/** Adds a part of a product's food warning when it applies, after the parts before it. */
fun appendFoodWarningInfo(warning: StringBuilder, applies: Boolean, text: String) {
    // Example: parts A (applies), B (does not apply) and C (applies) build "A, C". The separator
    // goes only between parts, never first.
    if (!applies) return
    if (warning.isNotEmpty()) warning.append(", ")
    warning.append(text)
}

/**
 * These overloads only swap a Language for its ISO code and hand it to the shared helpers.
 */
fun Double.asDistanceString(language: Language): String = formatKilometresToString(this, language.iso)

fun Float.asRating(language: Language): String = asRating(language.iso)

fun Int.asRatingString(language: Language): String = asRatingString(language.iso)
