/*
 * Converts the location to JSON and back with a Gson that carries SelectedLocationAdapter, stored
 * under one key of Prefs.App.prefs. set() and remove() use apply(), so the in-memory preferences
 * change at once and the disk write follows asynchronously; get() parses again on every call.
 */
package com.telvinor.android.repositories.selectedlocation.datasource

import com.google.gson.GsonBuilder
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.database.fastly.cache.SelectedLocationAdapter
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * Keeps the selected location on the device, in the app preferences, as SelectedLocationAdapter
 * writes it. get() is null while nothing is stored.
 */
class SelectedLocationLocalDataSource @Inject constructor() {

    private val gson = GsonBuilder().registerTypeAdapter(SelectedLocation::class.java, SelectedLocationAdapter()).create()

    fun get(): SelectedLocation? =
        Prefs.App.prefs.getString(KEY, null)?.let { gson.fromJson(it, SelectedLocation::class.java) }

    fun set(selectedLocation: SelectedLocation?) {
        Prefs.App.prefs.edit().putString(KEY, gson.toJson(selectedLocation, SelectedLocation::class.java)).apply()
    }

    fun remove() {
        Prefs.App.prefs.edit().remove(KEY).apply()
    }

    private companion object {
        /**
         * The one key that get, set and remove all share.
         */
        const val KEY = "selected_location"
    }
}
