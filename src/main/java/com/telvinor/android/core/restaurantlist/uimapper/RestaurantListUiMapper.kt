/*
 * Builds the ordered card list for a restaurant screen from a domain restaurant list. Each
 * restaurant goes through the item mapper, and the resulting cards are split into open and closed
 * groups. Each non-empty group is preceded by a section header whose text comes from the text
 * provider. Header text varies with the selected cuisine, how many restaurants are open, whether
 * groceries are available and the order mode.
 */
package com.telvinor.android.core.restaurantlist.uimapper

import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import javax.inject.Inject

class RestaurantListUiMapper @Inject constructor(
    private val textProvider: TextProvider,
    private val restaurantListItemUiMapper: RestaurantListItemUiMapper
) : UiMapper<RestaurantListUiMapper.Parameters, List<RestaurantListCard>> {
    /**
     * The result is the open header, then the open cards, then the closed header, then the closed
     * cards. A group with no cards gets no header, so an empty item list yields an empty list. For
     * example, three open and one closed restaurant give six entries.
     */
    override fun mapFromDomain(domainModel: Parameters): List<RestaurantListCard> {
        val (
            items,
            country,
            language,
            orderMode,
            selectedCuisine,
            groceriesAvailable
        ) = domainModel

        return buildList {
            val restaurantCards = items.map { restaurant ->
                restaurantListItemUiMapper.mapFromDomain(
                    RestaurantListItemUiMapper.Parameters(
                        restaurantListItem = restaurant,
                        country = country,
                        language = language,
                        orderMode = orderMode
                    )
                )
            }

            // partition keeps each card's original relative order within its group; the first list
            // holds the cards whose isClosed is false.
            val (availableRestaurants, closedRestaurants) = restaurantCards.partition {
                !it.isClosed
            }

            if (availableRestaurants.isNotEmpty()) {
                add(
                    RestaurantListCard.SectionHeader(
                        getAvailableRestaurantsTitle(selectedCuisine, availableRestaurants.size, groceriesAvailable)
                    )
                )
            }

            addAll(availableRestaurants)

            if (closedRestaurants.isNotEmpty()) {
                add(
                    RestaurantListCard.SectionHeader(
                        getClosedRestaurantsTitle(orderMode)
                    )
                )
            }

            addAll(closedRestaurants)
        }
    }

    /**
     * Picks one of eight text keys from three tests: whether a cuisine is given, whether the count
     * is above 1, and whether groceries are available. A count of exactly 1 uses a "single" text
     * with no number inserted. The caller only invokes this for a non-empty group, so the count is
     * at least 1.
     */
    private fun getAvailableRestaurantsTitle(
        cuisineName: String?,
        restaurantsCount: Int,
        groceriesAvailable: Boolean
    ) = if (cuisineName == null) {
        if (restaurantsCount > 1) {
            if (groceriesAvailable) {
                // Every "$" in the looked-up text is replaced by the count, so with five open
                // restaurants each "$" becomes "5".
                textProvider.get(T.restaurants.header.order_from_partners)
                    .replace("\$", restaurantsCount.toString())
            } else {
                textProvider.get(T.restaurants.header.order_from_restaurants)
                    .replace("\$", restaurantsCount.toString())
            }
        } else {
            if (groceriesAvailable) {
                textProvider.get(T.restaurants.header.order_from_partners_single)
            } else {
                textProvider.get(T.restaurants.header.order_from_restaurants_single)
            }
        }
    } else {
        if (restaurantsCount > 1) {
            if (groceriesAvailable) {
                // The two named placeholders are replaced in turn: with cuisine "Thai" and four
                // open restaurants, "$cuisine" becomes "Thai" and then "$number" becomes "4".
                textProvider.get(T.restaurants.header.order_cuisine_from_number_partners)
                    .replace("\$cuisine", cuisineName)
                    .replace("\$number", restaurantsCount.toString())
            } else {
                textProvider.get(T.restaurants.header.order_cuisine_from_number_restaurants)
                    .replace("\$cuisine", cuisineName)
                    .replace("\$number", restaurantsCount.toString())
            }
        } else {
            if (groceriesAvailable) {
                textProvider.get(T.restaurants.header.order_cuisine_from_partners_single)
                    .replace("\$cuisine", cuisineName)
            } else {
                textProvider.get(T.restaurants.header.order_cuisine_from_restaurants_single)
                    .replace("\$cuisine", cuisineName)
            }
        }
    }

    /**
     * Only PICKUP selects the pickup text; every other order mode gets the delivery text.
     */
    private fun getClosedRestaurantsTitle(orderMode: OrderMode) =
        if (orderMode == OrderMode.PICKUP) {
            textProvider.get(T.restaurants.general.closed_for_pickup)
        } else {
            textProvider.get(T.restaurants.general.closed_for_delivery)
        }

    /**
     * selectedCuisine defaults to null, which selects the titles that carry no cuisine name.
     */
    data class Parameters(
        val items: RestaurantList,
        val country: Country,
        val language: Language,
        val orderMode: OrderMode,
        val selectedCuisine: String? = null,
        val groceriesAvailable: Boolean
    )
}
