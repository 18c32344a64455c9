/*
 * Copies legacy address slots, stored as groups of separate shared-preference keys, into the
 * location history repository. The class is its own CoroutineScope, so startMigration launches the
 * work on the IO context from CoroutineContextProvider and returns at once. Each slot index builds
 * its keys from a fixed prefix plus the index, reads them into a NominatimResult and checks the
 * country against Country.COUNTRIES_MAP. A valid slot becomes a LocationHistoryNominatim, and its
 * keys are removed once the repository returns a row id. An invalid slot is logged and its keys
 * are removed.
 */
package com.telvinor.android.database

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.deprecateddata.NominatimResult
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.location.model.LocationHistoryNominatim
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository
import com.telvinor.android.repositories.sharedprefs.SharedPreferenceProvider
import java.util.Calendar
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MigrationLocationHistory @Inject constructor(
    private val dispatchers: CoroutineContextProvider,
    private val repository: LocationHistoryRepository
) : CoroutineScope {

    /**
     * The getter returns dispatchers.io, so any coroutine started by launch in this class runs on
     * that context.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchers.io

    /**
     * Fire-and-forget: the caller gets no Job or result, so it cannot wait for the migration or
     * see whether it failed.
     */
    fun startMigration() {
        launch {
            migrateLocationHistoryNominatimToRoom()
        }
    }

    // Moves up to five stored Nominatim results from shared preferences into the location history repository.
    internal suspend fun migrateLocationHistoryNominatimToRoom() {
        // it is the slot index 0..4 and is the key suffix, so slot 2 reads "Nom_country_2",
        // "Nom_postcode_2" and so on.
        repeat(5) {
            var nominatimResultData: NominatimResult? = NominatimResult()

            nominatimResultData?.let { nominatimResult ->
                with(nominatimResult) {
                    country = SharedPreferenceProvider.getUserData(
                        "Nom_country_" + it,
                        ""
                    )
                    postalcode = SharedPreferenceProvider.getUserData(
                        "Nom_postcode_" + it,
                        ""
                    )
                    formattedAddress = SharedPreferenceProvider.getUserData(
                        "Nom_address_" + it,
                        ""
                    )
                    street = SharedPreferenceProvider.getUserData(
                        "Nom_street_" + it,
                        ""
                    )
                    housenumber = SharedPreferenceProvider.getUserData(
                        "Nom_number_" + it,
                        ""
                    )
                    // The read value is cast to Double, so the stored latitude and longitude must
                    // be Double values.
                    latitude = SharedPreferenceProvider.getUserData(
                        "Nom_lat_" + it,
                        0.0
                    ) as Double
                    longitude = SharedPreferenceProvider.getUserData(
                        "Nom_lng_" + it,
                        0.0
                    ) as Double
                    // type is set here but is not passed to createAddressHistoryNominatim, so it
                    // does not reach the stored entry.
                    type = "postalcode"
                }

                // Only slots with a known country and a non-empty formatted address are migrated.
                // Missing keys read as "", so empty slots also take the else branch.
                if (nominatimResultData?.country != null && nominatimResultData?.country?.isNotEmpty() == true &&
                    Country.COUNTRIES_MAP.containsValue(nominatimResultData?.country) &&
                    nominatimResultData?.formattedAddress != null &&
                    nominatimResultData?.formattedAddress?.isNotEmpty() == true
                ) {
                    // The saved country equals a value in COUNTRIES_MAP, and the matching key
                    // becomes the ISO code.
                    val isoCode =
                        Country.COUNTRIES_MAP.entries
                            .first { entry -> entry.value == nominatimResultData?.country }.key
                    // Latitude and longitude fall back to 0.0. createAddressHistoryNominatim
                    // builds its object directly and never returns null here, so the let block
                    // runs for every valid slot.
                    createAddressHistoryNominatim(
                        isoCode,
                        nominatimResult.postalcode,
                        nominatimResult.street,
                        nominatimResult.housenumber,
                        nominatimResult.formattedAddress,
                        nominatimResultData?.latitude ?: 0.0,
                        nominatimResultData?.longitude ?: 0.0
                    )?.let { locationHistoryNominatim ->
                        val rowId = repository.add(
                            locationHistoryNominatim
                        )
                        // When add returns null, the slot's keys stay in preferences, so a later
                        // call of startMigration reads the same slot again.
                        if (rowId != null) {
                            TakeawayLog.log("Migrated: ${ nominatimResultData?.country}, ${ nominatimResultData?.postalcode}, " +
                                "${ nominatimResultData?.street}, ${ nominatimResultData?.housenumber}, ${ nominatimResultData?.formattedAddress}, ${ nominatimResultData?.latitude}, ${ nominatimResultData?.longitude}")
                            // Keys are cleared only after the repository reports a row.
                            removeNominatimResultFromSharedPreference(it)
                        }
                    }
                } else {
                    TakeawayLog.log("Migration failed: ${ nominatimResultData?.country}, ${ nominatimResultData?.postalcode}, " +
                        "${ nominatimResultData?.street}, ${ nominatimResultData?.housenumber}, ${ nominatimResultData?.formattedAddress}, ${ nominatimResultData?.latitude}, ${ nominatimResultData?.longitude}")
                    // Invalid slots, including slots that were never written, are cleared here, so
                    // their data is not kept for a later run.
                    removeNominatimResultFromSharedPreference(it)
                }
            }
        }
    }

    /**
     * Clears all seven keys of slot, the same keys the migration reads.
     */
    private fun removeNominatimResultFromSharedPreference(slot: Int) {
        SharedPreferenceProvider.removeUserData(
            "Nom_country_" + slot
        )
        SharedPreferenceProvider.removeUserData(
            "Nom_postcode_" + slot
        )
        SharedPreferenceProvider.removeUserData(
            "Nom_address_" + slot
        )
        SharedPreferenceProvider.removeUserData(
            "Nom_street_" + slot
        )
        SharedPreferenceProvider.removeUserData(
            "Nom_number_" + slot
        )
        SharedPreferenceProvider.removeUserData(
            "Nom_lat_" + slot
        )
        SharedPreferenceProvider.removeUserData(
            "Nom_lng_" + slot
        )
    }

    /**
     * The formatted address, ISO code and coordinates go into the constructor, and the remaining
     * fields are set afterwards through setters.
     */
    private fun createAddressHistoryNominatim(
        isoCode: String,
        postCode: String,
        street: String,
        houseNumber: String,
        formattedAddress: String,
        latitude: Double,
        longitude: Double
    ): LocationHistoryNominatim? =
        LocationHistoryNominatim(formattedAddress, isoCode, latitude, longitude).apply {
            setPostcode(postCode)
            setStreet(street)
            setHouseNumber(houseNumber)
            // The timestamp is the time of the migration, not the time the address was first
            // saved, so all slots migrated in one run get nearly equal timestamps.
            setTimestamp(Calendar.getInstance().timeInMillis)
        }
}
