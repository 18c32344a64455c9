/*
 * Tries date formats in list order, keeping the first result.
 */
package com.telvinor.android.commonkotlin.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/** The date that the first format able to read the text gives; null when none can. */
fun List<SimpleDateFormat>.parseDate(text: String): Date? = firstNotNullOfOrNull { format ->
    try {
        // A match on only a leading part of text still counts.
        format.parse(text)
    } catch (e: ParseException) {
        null
    }
}
