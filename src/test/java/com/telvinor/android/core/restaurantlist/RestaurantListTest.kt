/*
 * Robolectric tests of the restaurant list. They check how the UI mapper turns restaurants into
 * cards for delivery or pickup, and that GetRestaurants reports an error when the server cannot be
 * reached. Every mapping uses the first country in the backend's seed file and English. The titles
 * helper flattens cards to header titles and restaurant names, so one assertion can check the
 * order of a whole list.
 */
package com.telvinor.android.core.restaurantlist

import com.google.gson.JsonParser
import com.telvinor.android.TestApp
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.restaurantlist.RestaurantListCard.Restaurant
import com.telvinor.android.core.restaurantlist.RestaurantListCard.SectionHeader
import com.telvinor.android.core.restaurantlist.uimapper.RestaurantListItemUiMapper
import com.telvinor.android.core.restaurantlist.uimapper.RestaurantListUiMapper
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRemoteDataSource
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListRemoteDataSource
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.util.Result
import java.io.FileReader
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestaurantListTest {

    /**
     * The country is parsed with the backend client's Gson from a path relative to the directory
     * the tests run in.
     */
    private val netherlands = BackendClient.gson.fromJson(
        JsonParser.parseReader(FileReader("stubs/backend/seed.json")).asJsonObject["countries"].asJsonArray[0],
        Country::class.java
    )
    private val mapper = RestaurantListUiMapper(TextProviderImpl, RestaurantListItemUiMapper(TextProviderImpl))

    /**
     * The same status and opening time serve for delivery and pickup, so one item behaves alike in
     * either order mode.
     */
    private fun item(name: String, status: OpeningStatus, openingTime: String? = null) = RestaurantListItem(
        id = name, name = name, logoImageUrl = null, headerImageUrl = null, cuisinesList = emptyList(),
        rating = 4f, ratingCount = 10, isFavorite = false, isNew = false, isTip = false, isPromoted = false,
        hasStampCards = false, hasDiscounts = false, estimatedDeliveryTime = 30, estimatedDeliveryTimeRange = null,
        minimumDeliveryCosts = BigDecimal.ONE, minimumOrderCosts = BigDecimal.ZERO, minimumDeliveryCostFrom = BigDecimal.ZERO,
        distance = 1.5, dineInDistanceFromUserLocationMetres = 0.0,
        address = Address(street = "Damstraat", houseNumber = "1", city = "Amsterdam"),
        deliveryStatus = status, pickupStatus = status, deliveryOpeningTime = openingTime, pickupOpeningTime = openingTime
    )

    private fun map(items: List<RestaurantListItem>, orderMode: OrderMode) = mapper.mapFromDomain(
        RestaurantListUiMapper.Parameters(RestaurantList(items), netherlands, Language.EN, orderMode, groceriesAvailable = false)
    )

    /**
     * Any card that is neither a section header nor a restaurant makes this cast throw a
     * ClassCastException.
     */
    private fun List<RestaurantListCard>.titles() = map { if (it is SectionHeader) it.title else (it as Restaurant).name }

    @Test
    fun openAndPreorderRestaurantsComeFirstAndClosedOnesUnderTheirOwnHeader() {
        val items = listOf(item("A", OpeningStatus.CLOSED), item("B", OpeningStatus.OPEN), item("C", OpeningStatus.PREORDER, "18:30:00"))
        val cards = map(items, OrderMode.DELIVERY)

        // The header counts the open and pre-order restaurants, 2 of the 3. These keep their input
        // order, B before C, and the closed one follows under a header that names the order mode.
        assertEquals(listOf("Order from 2 restaurants", "B", "C", "Closed for delivery", "A"), cards.titles())
        // toCardList on the list itself yields the same header as the mapper called directly.
        assertEquals("Order from 2 restaurants", RestaurantList(items).toCardList(netherlands, Language.EN, OrderMode.DELIVERY).titles().first())
        // The pre-order time 18:30:00 is shown without its seconds.
        assertEquals("Pre-order from 18:30", (cards[2] as Restaurant).details.first().text)
        assertEquals(listOf("Closed for delivery"), (cards[4] as Restaurant).details.map { it.text })
    }

    @Test
    fun pickupShowsDistanceAndAddressAndItsOwnClosedHeader() {
        val cards = map(listOf(item("A", OpeningStatus.OPEN), item("B", OpeningStatus.CLOSED)), OrderMode.PICKUP)

        assertEquals(listOf("Order from 1 restaurant", "A", "Closed for pickup", "B"), cards.titles())
        // For pickup, a restaurant's details are its distance, 1.5 giving "1.5 km", and its
        // street, house number and city joined into one line.
        assertEquals(listOf("1.5 km", "Damstraat 1, Amsterdam"), (cards[1] as Restaurant).details.map { it.text })
        assertEquals(listOf("Order from 1 restaurant"), map(listOf(item("A", OpeningStatus.OPEN)), OrderMode.PICKUP).titles().take(1))
        // With no restaurants there are no cards at all, not even the header.
        assertEquals(emptyList<RestaurantListCard>(), map(emptyList(), OrderMode.PICKUP))
    }

    @Test
    fun theCombinedOrderModeIsRejected() {
        assertThrows(IllegalStateException::class.java) {
            map(listOf(item("A", OpeningStatus.OPEN)), OrderMode.DELIVERY_AND_PICKUP)
        }
    }

    @Test
    fun getRestaurantsReportsAnUnreachableBackEndAsAnError() = runBlocking {
        val countryRepository = CountryRepositoryImpl(CountryRemoteDataSource(BackendClient()))
        // The countries are loaded and the base URL is kept while the backend runs; leaving the
        // block then stops that server.
        val stoppedBackEnd = TestApp.startBackend().use {
            countryRepository.loadCountries()
            Prefs.App.selectedBaseUrl.get()
        }
        // Saving the kept URL aims later requests at the stopped server, so the restaurant request
        // has nothing to connect to.
        Prefs.App.selectedBaseUrl.save(stoppedBackEnd)
        val getRestaurants = GetRestaurants(RestaurantListRemoteDataSource(BackendClient()), countryRepository)

        val result = getRestaurants.execute(SelectedLocation.Postcode(deliveryAreaId = "1012", postcode = "1012 AB"))

        // A success result makes the cast throw, so the test passes only if an error with the
        // no-connection code comes back.
        assertEquals(BackendClient.NO_CONNECTION, (result as Result.Error).cause!!.errorCode)
    }
}
