/*
 * Rewrites an amount so that a screen reader says the currency name after the number instead of
 * reading the symbol.
 */
package com.telvinor.android.repositories.extensions

/**
 * An amount as a screen reader should say it: the currency's name after the number instead of
 * its symbol, so "€ 12,50" reads "12,50 euro".
 */
fun String.toAccessibilityString(): String {
    // The first symbol found, in map order, is the one used; text without any of the symbols is
    // returned unchanged.
    val symbol = CURRENCY_NAMES.keys.firstOrNull { contains(it) } ?: return this
    // Non-breaking spaces become plain ones before trim, so trim can remove them at the ends.
    return replace(symbol, "").replace('\u00a0', ' ').trim() + " " + CURRENCY_NAMES.getValue(symbol)
}

private val CURRENCY_NAMES = mapOf("€" to "euro", "£" to "pounds", "CHF" to "Swiss francs", "zł" to "złoty")
