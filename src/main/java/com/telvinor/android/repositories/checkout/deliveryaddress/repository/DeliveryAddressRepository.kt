/*
 * Stores one delivery address per country and delivery area as JSON in a dedicated preferences
 * file. It serialises with the back end client's Gson instance, and the key joins the country code
 * and the area id.
 */
package com.telvinor.android.repositories.checkout.deliveryaddress.repository

import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressDataModel
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * The delivery addresses entered at checkout, one per delivery area of a country, kept in the
 * app's preferences.
 */
class DeliveryAddressRepository @Inject constructor() {

    /**
     * The file is only opened on first use.
     */
    private val prefs by lazy { Prefs.getSharedPreferences("delivery_addresses") }

    /**
     * Returns null when nothing is stored under that country and area.
     */
    fun getAddress(deliveryAreaId: String, countryIso: String): DeliveryAddressDataModel? =
        prefs.getString(key(deliveryAreaId, countryIso), null)?.let { BackendClient.gson.fromJson(it, DeliveryAddressDataModel::class.java) }

    /**
     * commit writes synchronously and returns whether the write succeeded; saving again under the
     * same key replaces the address.
     */
    fun setAddress(address: DeliveryAddressDataModel): Boolean =
        prefs.edit().putString(key(address.deliveryAreaId, address.countryIso), BackendClient.gson.toJson(address)).commit()

    /**
     * With country "NL" and area "1234", the key is "NL:1234".
     */
    private fun key(deliveryAreaId: String, countryIso: String) = "$countryIso:$deliveryAreaId"
}
