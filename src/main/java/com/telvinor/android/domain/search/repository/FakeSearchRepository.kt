/*
 * Builds, on first access to the object, an in-memory list of 1000 restaurants and 1000 dishes,
 * and answers searches by filtering the restaurants. Each loop pass makes one random three-word
 * name, a random country and a random order mode. The dish and the restaurant made in that pass
 * get the same name and country. search narrows the restaurant list by name text, then country,
 * then order mode, and always returns an empty dish list. Both lists are public and mutable, so
 * search sees whatever they hold at the moment it is called.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.search.models.CuisineDomainModel
import com.telvinor.android.domain.search.models.DishDomainModel
import com.telvinor.android.domain.search.models.SearchDomainModel
import com.telvinor.android.domain.search.models.SearchRestaurantDomainModel
import com.telvinor.android.domain.search.models.temporary.TempCountryDomainModel
import com.telvinor.android.domain.search.models.temporary.TempOrderModeDomainEnum

internal object FakeSearchRepository : SearchRepository {

    /**
     * Number of loop passes in init, so each list ends up with this many entries.
     */
    const val times = 1000

    /**
     * Only name, country and order mode vary between entries; id, slug, address, logo and ratings
     * are identical in every restaurant.
     */
    val fakeRestaurants = mutableListOf<SearchRestaurantDomainModel>()
    val fakeDishes = mutableListOf<DishDomainModel>()

    init {
        for (i in 0 until times) {
            // The dish and the restaurant share the same random name and country
            val name = buildString {
                // Words are drawn with replacement, so a name such as "Tokyo Max Tokyo" can repeat
                // a word.
                append(restaurantKeywords.random())
                append(" ")
                append(restaurantKeywords.random())
                append(" ")
                append(restaurantKeywords.random())
            }
            // Country is only ever Netherlands or Germany, each with equal odds.
            val country = listOf(TempCountryDomainModel.Netherlands, TempCountryDomainModel.Germany).random()
            // Order mode is drawn uniformly from every constant of the enum, independently of the
            // country.
            val orderMode = TempOrderModeDomainEnum.values().random()

            fakeDishes.add(
                    DishDomainModel(
                            id = "O13PP073P",
                            currency = "",
                            isSoldOut = true,
                            isOutsideOpeningHours = false,
                            name = "Pizza Mista",
                            price = null,
                            restaurantCode = 720,
                            restaurantAddressLine1 = "Musterstraße 1",
                            restaurantAddressLine2 = "",
                            restaurantId = "N3Q5NPO",
                            restaurantName = name,
                            restaurantImageHash = null,
                            restaurantSlugUrl = "sample-pizzeria",
                            restaurantRate = 4.5,
                            restaurantReviews = 1553,
                            restaurantDescription = null,
                            restaurantCountry = country
                    )
            )

            fakeRestaurants.add(
                    SearchRestaurantDomainModel(
                            address = "Beispielstraße 12",
                            addressCity = "Beispielstraße",
                            cuisines = cuisineTypes,
                            id = "N5O1P57",
                            logo = "https://static.example/images/restaurants/de/N5O1P57/logo_465x320.png?timestamp=1619779338",
                            name = name,
                            slugUrl = "sample-restaurant",
                            rating = 4.0,
                            ratingCount = 9,
                            deliveryCost = 2.5,
                            deliveryFreeFrom = null,
                            deliveryTime = 45,
                            isClosed = true,
                            isOpen = false,
                            minimumOrderValue = 10.0,
                            statusText = null,
                            isTakeAway = false,
                            isNew = true,
                            country = country,
                            orderMode = orderMode
                    )
            )
        }
    }

    /**
     * A restaurant is kept only if all three filters pass. The name test ignores case, so
     * searchText "max" matches "Sushi Max City".
     */
    override suspend fun search(params: SearchRepository.Params): SearchDomainModel {
        return SearchDomainModel(searchText =  params.searchText,
                restaurants = fakeRestaurants.filter { it.name.contains(params.searchText, true) }
                        .filter { it.country == params.country }
                        .filter { it.orderMode == params.orderMode },
                dishes = emptyList())
    }
}

/**
 * One list instance, passed as the cuisines of every generated restaurant.
 */
val cuisineTypes = listOf(CuisineDomainModel(
        2,
        "Italian style pizza"
))

/**
 * Word pool for the generated names, so a query can only match if it is a substring of some
 * three-word combination of these words.
 */
val restaurantKeywords = listOf(
        "Pizza", "Burger", "Magic", "Maestro", "Kitchen", "Tasty", "Yours", "Sushi", "Max",
        "Solo", "Haus", "Italian", "Tokyo", "Tokyo", "City", "Yellow", "Green", "Yoko", "Yana",
        "One", "Two", "Three"
)
