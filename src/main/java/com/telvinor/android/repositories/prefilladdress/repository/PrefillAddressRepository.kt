/*
 * Null while no location is selected; otherwise a PrefillAddress with the postcode alone, its
 * userAddressId, street and city left at their null defaults.
 */
package com.telvinor.android.repositories.prefilladdress.repository

import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import javax.inject.Inject

/** The address that the selected location gives: its postcode. */
class PrefillAddressRepository @Inject constructor(private val selectedLocationRepository: SelectedLocationRepository) {
    fun getPrefillAddress(): PrefillAddress? = selectedLocationRepository.selectedLocation?.let { PrefillAddress(postcode = it.postcode) }
}
