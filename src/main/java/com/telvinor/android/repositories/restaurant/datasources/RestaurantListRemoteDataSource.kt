/*
 * Sends the country ISO code and postcode as query parameters to the restaurants path and wraps
 * the parsed list in a RestaurantList.
 */
package com.telvinor.android.repositories.restaurant.datasources

import com.google.gson.reflect.TypeToken
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/**
 * The restaurants of a country that deliver to a postcode, from the back end.
 */
class RestaurantListRemoteDataSource @Inject constructor(private val backendClient: BackendClient) {

    fun get(countryIso: String, postcode: String): RequestResponse<RestaurantList> {
        // The anonymous TypeToken subclass keeps List<RestaurantListItem> at run time, which a
        // plain class literal would erase.
        val response = backendClient.get<List<RestaurantListItem>>(
            "restaurants",
            mapOf("country" to countryIso, "postcode" to postcode),
            object : TypeToken<List<RestaurantListItem>>() {}.type
        )
        // A failed call keeps its error and a null body; only a parsed list gets wrapped.
        return RequestResponse(response.successBody?.let { RestaurantList(it) }, response.requestError)
    }
}
