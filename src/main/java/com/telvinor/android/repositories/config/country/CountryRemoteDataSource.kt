/*
 * Fetches the country list from the back end's "countries" endpoint without parameters.
 */
package com.telvinor.android.repositories.config.country

import com.google.gson.reflect.TypeToken
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/**
 * The countries the app serves, from the back end.
 */
class CountryRemoteDataSource @Inject constructor(private val backendClient: BackendClient) {

    /**
     * The TypeToken subclass keeps the generic List<Country> type, so Gson parses each element as
     * a Country.
     */
    fun getCountries(): RequestResponse<List<Country>> =
        backendClient.get("countries", emptyMap(), object : TypeToken<List<Country>>() {}.type)
}
