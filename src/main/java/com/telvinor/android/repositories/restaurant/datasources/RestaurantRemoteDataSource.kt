/*
 * Requests one restaurant by id and language ISO code from the restaurant path and wraps the
 * parsed body in a RestaurantResponse; the error is passed on as it came.
 */
package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/**
 * A restaurant with its delivery areas, opening times and payment methods, from the back end.
 */
class RestaurantRemoteDataSource @Inject constructor(private val backendClient: BackendClient) {

    fun get(args: RestaurantParameters): RequestResponse<RestaurantResponse> {
        // Restaurant::class.java is enough here, since unlike a list the type has no generic
        // parameter to keep.
        val response = backendClient.get<Restaurant>(
            "restaurant",
            mapOf("id" to args.restaurantId, "language" to args.language.iso),
            Restaurant::class.java
        )
        // Gson fills the fields without the constructor; copy() gives the restaurant its own state.
        return RequestResponse(response.successBody?.let { RestaurantResponse(it.copy()) }, response.requestError)
    }
}
