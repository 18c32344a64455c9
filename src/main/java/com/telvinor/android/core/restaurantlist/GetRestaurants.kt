/*
 * Fetches the restaurant list from the back end for one location, scoped by the current country's
 * ISO code, and turns the response into a Result.
 */
package com.telvinor.android.core.restaurantlist

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListRemoteDataSource
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The restaurants of the current country that deliver to the location: its postcode, else its
 * delivery area.
 */
class GetRestaurants @Inject constructor(
    private val restaurantListRemoteDataSource: RestaurantListRemoteDataSource,
    private val countryRepository: CountryRepository
) : ResultUseCase<SelectedLocation, RestaurantList>() {

    override suspend fun execute(params: SelectedLocation): Result<RestaurantList> {
        val response = restaurantListRemoteDataSource.get(
            countryRepository.currentCountry.isoCode,
            params.postcode ?: params.deliveryAreaId
        )
        // A response without a body is an error whose message is the request error's message, or
        // empty text when there is none.
        return response.successBody?.let { Result.Success(it) }
            ?: Result.Error(response.requestError?.message.orEmpty(), response.requestError)
    }
}
