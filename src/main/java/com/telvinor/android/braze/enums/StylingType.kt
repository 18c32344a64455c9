/*
 * Colour sets for custom cards. fromName matches without regard to case, so "TURMERIC" finds
 * Turmeric, and any unknown name also gives Turmeric.
 */
package com.telvinor.android.braze.enums

/** The colours of a campaign's card (ARGB). */
enum class StylingType(val backgroundColor: Int?, val fontColor: Int?, val buttonStyle: Int?, val buttonFontColor: Int?) {
    Turmeric(0xFFF6C343.toInt(), 0xFF222222.toInt(), 0xFF222222.toInt(), 0xFFFFFFFF.toInt());

    companion object {
        fun fromName(name: String): StylingType = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Turmeric
    }
}
