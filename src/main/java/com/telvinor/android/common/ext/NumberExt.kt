/*
 * Formats numbers for display in the language given by its iso code, using that locale's decimal
 * and grouping marks.
 */
package com.telvinor.android.common.ext

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/** A rating with one decimal in the language's digits, e.g. 4.5 gives "4,5" for "nl". */
fun Float.asRating(iso: String): String = DecimalFormat("0.0", DecimalFormatSymbols(Locale(iso))).format(this)

/** A review count with the language's grouping, e.g. 1234 gives "1.234" for "de". */
fun Int.asRatingString(iso: String): String = NumberFormat.getIntegerInstance(Locale(iso)).format(this)

/**
 * One decimal with the locale's separator, then a fixed km unit: 2.345 with "nl" gives "2,3 km".
 */
fun formatKilometresToString(distance: Double, iso: String): String =
    DecimalFormat("0.0", DecimalFormatSymbols(Locale(iso))).format(distance) + " km"
