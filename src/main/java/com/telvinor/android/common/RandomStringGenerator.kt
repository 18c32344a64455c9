/*
 * Draws from 36 characters, A–Z and 0–9; a length below 1 gives an empty string.
 */
package com.telvinor.android.common

/** Random strings of letters and digits, as case numbers for mails to customer service. */
object RandomStringGenerator {
    private val characters = ('A'..'Z') + ('0'..'9')

    fun generateRandomString(length: Int) = (1..length).map { characters.random() }.joinToString("")
}
