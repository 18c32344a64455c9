/*
 * Defines how restaurant data is loaded for a set of parameters, either as a suspending call or as
 * a blocking one. Both calls return a RequestResponse and default to the ALWAYS cache policy. The
 * same contract also exposes a cached header image lookup and a way to store a response together
 * with its last-modified string.
 */
package com.telvinor.android.repositories.restaurant

import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantResponse
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repository.CachePolicy

interface RestaurantRepository {
    suspend fun get(
        args: RestaurantParameters,
        cachePolicy: CachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)
    ): RequestResponse<RestaurantResponse>

    fun getBlocking(
        args: RestaurantParameters,
        cachePolicy: CachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)
    ): RequestResponse<RestaurantResponse>

    /**
     * The return type is nullable, so callers must handle the case where no header image is
     * available.
     */
    fun getCachedHeaderImage(restaurantId: String): String?

    fun persist(args: RestaurantParameters, restaurantResponse: RestaurantResponse, lastModifiedDate: String)
}
