/*
 * Keeps an unfiltered restaurant list and turns it into a filtered list of cards, narrowed by
 * order mode and by a text query. Callers push new data through the setters, which write into the
 * LiveData fields. The three sources registered on searchResults in init then call applyFilters.
 * applyFilters posts no result until both the restaurant list and the order mode hold values.
 */
package com.telvinor.android.core.restaurants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.core.restaurantlist.toCardList
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.toRestaurantList
import javax.inject.Inject

class RestaurantsSearchViewModel
@Inject constructor(configRepository: ConfigRepository, dispatchers: CoroutineContextProvider) :
    BaseViewModel(configRepository, dispatchers) {

    val currentCountry = configRepository.country

    val allRestaurants: LiveData<RestaurantList> =
        MutableLiveData<RestaurantList>() // Unfiltered list of restaurants
    val searchResults: LiveData<List<RestaurantListCard.Restaurant>> =
        MediatorLiveData() // Filtered list to actually show
    // The DELIVERY default is posted, not set, so value stays null until the main thread handles
    // it, and until then getDefaultList returns null.
    val orderMode: LiveData<OrderMode> =
        MutableLiveData<OrderMode>().apply { postValue(OrderMode.DELIVERY) } // Filter by order type
    val query: LiveData<String> = MutableLiveData() // Filter by user query
    val fragmentVisible: LiveData<Boolean> = MutableLiveData()

    init {
        // Any change to the list, the order mode or the query recomputes the whole result from
        // allRestaurants, so no filtering builds on an earlier filtered list.
        mediator(searchResults).addSource(allRestaurants) { applyFilters() }
        mediator(searchResults).addSource(orderMode) { applyFilters() }
        mediator(searchResults).addSource(query) { applyFilters() }
    }

    // Gives null when either the order mode or the restaurant list is unset, and applyFilters then
    // keeps the previous searchResults.
    private fun getDefaultList() = orderMode.value?.let { allRestaurants.value?.filter(it) }

    fun setRestaurants(restaurants: RestaurantList) {
        // Each restaurant is stored with its promoted flag turned off before it reaches the
        // filters.
        allRestaurants.mutable()
            .postValue(restaurants.map { it.withPromotedVisible(promotedVisible = false) }.toRestaurantList())
    }

    private fun applyFilters() {
        getDefaultList()?.let {
            // A null query is searched as an empty string, and a missing country gives an empty
            // cuisine list.
            searchResults.mutable().postValue(
                it.search(query.value.orEmpty())
                    .withCuisines(currentCountry?.cuisines ?: emptyList())
                    .toCardList(country, language, orderMode.value ?: OrderMode.DELIVERY)
            )
        }
    }

    fun setFragmentVisible(visible: Boolean) {
        fragmentVisible.mutable().postValue(visible)
    }

    fun resetFilters() {
        // Clearing the query still triggers applyFilters through its mediator source, and the
        // search step treats null the same as an empty query.
        query.mutable().value = null
    }

    fun setOrderMode(orderMode: OrderMode) {
        // Unlike the postValue calls, assigning value directly requires the main thread.
        this.orderMode.mutable().value = orderMode
    }

    fun search(query: String) {
        this.query.mutable().value = query
    }
}
