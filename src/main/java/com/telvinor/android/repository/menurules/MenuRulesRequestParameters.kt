/*
 * Identifies a menu rules request by country ISO code and restaurant id.
 */
package com.telvinor.android.repository.menurules

data class MenuRulesRequestParameters(val countryIsoCode: String, val restaurantId: String)
