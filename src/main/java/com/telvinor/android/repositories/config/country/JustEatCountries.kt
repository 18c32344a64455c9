/*
 * Gson model for a JSON object whose "countries" array pairs each country code with a URL.
 */
package com.telvinor.android.repositories.config.country

import com.google.gson.annotations.SerializedName

data class JustEatCountries(
    @SerializedName("countries")
    val countries: List<JustEatCountry>
) {
    data class JustEatCountry(
        val countryCode: String,
        val url: String
    )
}
