/*
 * Drives the restaurant list screen. load publishes Loading, makes sure the country config is
 * there and reads the selected location. It then fetches restaurants for that location on the io
 * dispatcher and publishes either the mapped cards or the error.
 */
package com.telvinor.android.core.restaurantlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.Dataset
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.location.GetSelectedLocation
import com.telvinor.android.core.restaurantlist.uimapper.RestaurantListUiMapper
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * The cards of the restaurant list for the selected location, once the countries are loaded.
 * With no location or country the list is empty.
 */
class RestaurantListViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val dispatchers: CoroutineContextProvider,
    private val getSelectedLocation: GetSelectedLocation,
    private val getRestaurants: GetRestaurants,
    private val restaurantListUiMapper: RestaurantListUiMapper,
    private val dataset: Dataset
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Exposed read-only; only this class writes it, through mutable().
     */
    val cards: LiveData<UiState<List<RestaurantListCard>>> = MutableLiveData()

    fun load() = launch {
        cards.mutable().value = UiState.Loading()
        // Config is loaded only when no country is set yet, and the country is checked again below
        // because loading can still leave it null.
        if (configRepository.country == null) loadConfig()
        val location = getSelectedLocation.execute().successValue()
        // Without a location or a country there is nothing to query, so the screen gets an empty
        // list as a success rather than an error.
        if (location == null || configRepository.country == null) {
            cards.mutable().value = UiState.Success(emptyList())
            return@launch
        }
        // Only the network call moves to the io dispatcher; the LiveData writes stay in the
        // launch's own context.
        val result = withContext(dispatchers.io) { getRestaurants.execute(location) }
        // Groceries are always passed as unavailable here; country and language come from the view
        // model's own properties.
        cards.mutable().value = when (result) {
            is Result.Success -> UiState.Success(
                restaurantListUiMapper.mapFromDomain(
                    RestaurantListUiMapper.Parameters(
                        items = result.value,
                        country = country,
                        language = language,
                        orderMode = dataset.orderMode,
                        groceriesAvailable = false
                    )
                )
            )
            is Result.Error -> UiState.Error(result.cause)
        }
    }
}
