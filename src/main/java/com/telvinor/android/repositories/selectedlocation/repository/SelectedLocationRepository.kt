/*
 * Exposes one nullable property whose reads and writes go straight to the local data source, plus
 * a method that removes the stored value.
 */
package com.telvinor.android.repositories.selectedlocation.repository

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import javax.inject.Inject

/**
 * Stores the user's selected location through the local data source
 */
class SelectedLocationRepository @Inject constructor(private val selectedLocationLocalDataSource: SelectedLocationLocalDataSource) {

    /**
     * Keeps no copy here, so every read calls get() on the data source again.
     */
    var selectedLocation: SelectedLocation?
        get() = selectedLocationLocalDataSource.get()
        set(selectedLocation) = selectedLocationLocalDataSource.set(selectedLocation)

    fun clearSelectedLocation() {
        selectedLocationLocalDataSource.remove()
    }
}
