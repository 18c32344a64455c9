/*
 * Variations carry string values; getValue scans every entry and returns null when none matches.
 */
package com.telvinor.android.optimizely.experiment

enum class Variation(val value: String) {
    INVALID("invalid"),
    VARIATION_1("variant_1"),
    CONTROL("control");

    companion object {
        fun getValue(value: String): Variation? = Variation.values().find { it.value == value }
    }
}
