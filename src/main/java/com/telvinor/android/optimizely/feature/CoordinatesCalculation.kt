/*
 * String feature that carries the country code as its "country" attribute and has an empty-string
 * default value.
 */
package com.telvinor.android.optimizely.feature

class CoordinatesCalculation(
    val countryCode: String
) : Feature<String>("coordinates_calculation", "handle_empty_results", mutableMapOf("country" to countryCode)) {
    override val defaultValue = ""
}
