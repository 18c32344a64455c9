/*
 * Fetches a restaurant's menu from the back end's "menu" endpoint.
 */
package com.telvinor.android.repositories.menu.datasources

import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/**
 * A restaurant's menu in a language, from the back end.
 */
class MenuRemoteDataSource @Inject constructor(private val backendClient: BackendClient) {

    /**
     * The language is sent as its ISO code, so the same restaurant returns a different menu per
     * language.
     */
    fun get(parameters: MenuParameters): RequestResponse<Menu> = backendClient.get(
        "menu",
        mapOf("restaurant" to parameters.restaurantId, "language" to parameters.language.iso),
        Menu::class.java
    )
}
