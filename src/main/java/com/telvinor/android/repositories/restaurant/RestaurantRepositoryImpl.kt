/*
 * get() moves the work onto the IO dispatcher and calls getBlocking(), which answers from the map
 * or calls RestaurantRemoteDataSource and stores each successful body. Entries are keyed by
 * RestaurantParameters equality and this class never removes them.
 */
package com.telvinor.android.repositories.restaurant

import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantResponse
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repository.CachePolicy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The restaurants from the back end, kept in memory by their parameters. The ALWAYS and EXPIRES
 * policies answer from memory when they can; the others ask the back end.
 */
class RestaurantRepositoryImpl @Inject constructor(
    private val restaurantRemoteDataSource: RestaurantRemoteDataSource
) : RestaurantRepository {

    private val cache = mutableMapOf<RestaurantParameters, RestaurantResponse>()

    override suspend fun get(args: RestaurantParameters, cachePolicy: CachePolicy) =
        withContext(Dispatchers.IO) { getBlocking(args, cachePolicy) }

    override fun getBlocking(args: RestaurantParameters, cachePolicy: CachePolicy): RequestResponse<RestaurantResponse> {
        val cached = cache[args]
        // With a stored entry, ALWAYS or EXPIRES return it without a call, while any other policy
        // asks the back end again and a success replaces the entry; with no entry every policy
        // makes the call.
        if (cached != null && cachePolicy.type in listOf(CachePolicy.Type.ALWAYS, CachePolicy.Type.EXPIRES)) {
            return RequestResponse(cached)
        }
        return restaurantRemoteDataSource.get(args).also { response ->
            response.successBody?.let { persist(args, it, "") }
        }
    }

    /**
     * Matches on restaurantId alone; when several parameter sets share the id, the entry stored
     * first answers, as mutableMapOf keeps insertion order.
     */
    override fun getCachedHeaderImage(restaurantId: String) =
        cache.entries.firstOrNull { it.key.restaurantId == restaurantId }?.value?.restaurant?.headerImageUrl

    override fun persist(args: RestaurantParameters, restaurantResponse: RestaurantResponse, lastModifiedDate: String) {
        cache[args] = restaurantResponse
    }
}
