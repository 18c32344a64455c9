/*
 * Reads the device's position from the platform location service and wraps it as a success or as
 * an error with a reason. No new fix is requested: only the last cached fix of the enabled
 * providers is used, so the result can be stale or missing even with location switched on. Each
 * success is also kept for later readers.
 */
package com.telvinor.android.repositories.userlocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import javax.inject.Inject

/** Where the device is, as its location service last knew it; the user must allow it. */
class UserLocationProvider @Inject constructor(private val context: Context) {

    /**
     * Written only on success, so an error leaves the previous location in place; null until the
     * first success.
     */
    var lastSuccessfulLocation: Location? = null
        private set

    fun getCurrentLocation(): UserLocationResult {
        // Only fine location is checked, so a user who granted coarse location alone gets the "not
        // allowed" error.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return UserLocationError("Location not allowed")
        }
        val manager = context.getSystemService(LocationManager::class.java)
        // getProviders(true) lists only enabled providers, and the first of them holding a cached
        // fix wins, in the order the platform returns them.
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
            ?: return UserLocationError("Location unknown")
        lastSuccessfulLocation = location
        return UserLocationSuccess(location)
    }
}

sealed class UserLocationResult

data class UserLocationSuccess(val location: Location) : UserLocationResult()

data class UserLocationError(val reason: String) : UserLocationResult()
