/*
 * Loads a restaurant and then its menu, validates every category of the menu against the server
 * time for the configured country, and stores the pair with its parameters in the menu repository
 * as the selection. The two cache-aware overloads return that stored pair when allowed and
 * otherwise go through the loading path. The parameterless one reloads with the stored parameters,
 * so it needs a successful earlier load. A failure at either fetch returns an Error before
 * anything is stored, which leaves the previous selection in place.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.datasources.MenuRemoteDataSource
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A restaurant and its menu, with the menu's categories validated at the country's time now. The
 * last one loaded is the menu open in the app.
 */
class GetMenuAndRestaurant @Inject constructor(
    private val menuRemoteDataSource: MenuRemoteDataSource,
    private val restaurantRepository: RestaurantRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val configRepository: ConfigRepository,
    private val menuRepository: MenuRepository
) : ResultUseCase<MenuParameters, GetMenuAndRestaurant.MenuAndRestaurant>() {

    /** The menu open in the app: as it was loaded, or loaded again. */
    suspend fun execute(fromCache: Boolean): Result<MenuAndRestaurant> {
        // With fromCache false the stored pair is skipped, but the stored parameters still drive a
        // fresh load.
        menuRepository.selected?.takeIf { fromCache }?.let { return Result.Success(it) }
        return menuRepository.selectedParameters?.let { execute(it) } ?: Result.Error("No menu open")
    }

    /** The restaurant's menu: the one open in the app where it is that restaurant's, else loaded. */
    suspend fun execute(params: MenuParameters, fromCache: Boolean): Result<MenuAndRestaurant> {
        // The stored pair is reused only when it belongs to the requested restaurant; for example,
        // a stored menu of restaurant A requested for restaurant B is loaded again.
        menuRepository.selected?.takeIf { fromCache && it.restaurant.id == params.restaurantId }?.let { return Result.Success(it) }
        return execute(params)
    }

    override suspend fun execute(params: MenuParameters): Result<MenuAndRestaurant> {
        // The restaurant is fetched first, so a missing restaurant stops the call before any menu
        // request is made.
        val restaurantResponse = restaurantRepository.get(RestaurantParameters(params.restaurantId, params.language))
        val restaurant = restaurantResponse.successBody?.restaurant
            ?: return Result.Error("No restaurant ${params.restaurantId}", restaurantResponse.requestError)
        // Only the menu fetch is moved to the IO dispatcher; the restaurant repository call runs
        // on the caller's context.
        val menuResponse = withContext(Dispatchers.IO) { menuRemoteDataSource.get(params) }
        val menu = menuResponse.successBody
            ?: return Result.Error("No menu for ${params.restaurantId}", menuResponse.requestError)
        // The categories of the product groups are validated alongside the top-level ones, all
        // against this one server time.
        val serverTime = serverTimeRepository.getServerTime(configRepository.country)
        (menu.categories + menu.productGroups.map { it.category }).forEach { it.validate(serverTime) }
        // The selection and its parameters are stored only on success, before the result is
        // returned.
        return Result.Success(MenuAndRestaurant(menu, restaurant).also {
            menuRepository.selected = it
            menuRepository.selectedParameters = params
        })
    }

    data class MenuAndRestaurant(val menu: Menu, val restaurant: Restaurant)
}
