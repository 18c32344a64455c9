/*
 * Reads and writes the in-memory mode map under a key of (country, area), with the country first.
 */
package com.telvinor.android.repositories.checkout.formmode.repository

import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import javax.inject.Inject

/** The mode the checkout form last had for a country's delivery area. */
class CheckoutFormModeRepository @Inject constructor(private val dataSource: CheckoutFormModeMemoryDataSource) {

    /**
     * Returns null while no mode has been set for that pair.
     */
    operator fun get(countryIso: String, deliveryAreaId: String): CheckoutFormMode? = dataSource.modes[countryIso to deliveryAreaId]

    /**
     * Replaces whatever mode that pair held before.
     */
    operator fun set(countryIso: String, deliveryAreaId: String, mode: CheckoutFormMode) {
        dataSource.modes[countryIso to deliveryAreaId] = mode
    }
}
