/*
 * Converts delivery addresses between the form's wrapped field types and the flat data model, and
 * builds that data model from a prefilled address or a saved user address. Text fields are
 * unwrapped from and into their value types, and the postcode is the one field that may be absent.
 * The prefill path goes through the data model, so both routes share one field mapping.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.mapper

import com.telvinor.android.core.checkout.form.deliveryaddress.model.City
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.model.Postcode
import com.telvinor.android.core.checkout.form.deliveryaddress.model.StreetNameAndHouseNumber
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressDataModel
import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import com.telvinor.android.repositories.userinfo.models.UserAddress
import javax.inject.Inject

/** Between the delivery address of the form, as it is stored, and where it comes from. */
class DeliveryAddressMapper @Inject constructor() {

    /**
     * Street, postcode and city are wrapped in their field types; a null postcode stays null
     * instead of becoming an empty Postcode.
     */
    fun toDomainModel(address: DeliveryAddressDataModel) = DeliveryAddress(
        address.userAddressId, StreetNameAndHouseNumber(address.streetNameAndHouseNumber), address.postcode?.let { Postcode(it) },
        City(address.city), address.accessCode, address.apartmentName, address.door, address.entrance, address.flatNumber,
        address.floor, address.intercom, address.stock, address.companyName
    )

    fun toDomainModel(prefillAddress: PrefillAddress, countryIso: String) = toDomainModel(toDataModel("", prefillAddress, countryIso))

    fun toDataModel(deliveryAreaId: String, address: DeliveryAddress, countryIso: String) = DeliveryAddressDataModel(
        deliveryAreaId, countryIso, address.userAddressId, address.streetNameAndHouseNumber.text, address.postcode?.text,
        address.city.text, address.accessCode, address.apartmentName, address.door, address.entrance, address.flatNumber,
        address.floor, address.intercom, address.stock, address.companyName
    )

    /**
     * A missing street or city becomes empty text; only the id and these three fields are copied,
     * so the remaining fields keep the data model's defaults.
     */
    fun toDataModel(deliveryAreaId: String, prefillAddress: PrefillAddress, countryIso: String) = DeliveryAddressDataModel(
        deliveryAreaId, countryIso, prefillAddress.userAddressId, prefillAddress.streetNameAndHouseNumber.orEmpty(),
        prefillAddress.postcode, prefillAddress.city.orEmpty()
    )

    /**
     * Street and house number are joined by a space, skipping whichever is null: "Main Street" and
     * "12" give "Main Street 12", and no number gives "Main Street". Without extra info all its
     * fields are null.
     */
    fun toDataModel(deliveryAreaId: String, address: UserAddress, countryIso: String) = DeliveryAddressDataModel(
        deliveryAreaId, countryIso, address.addressId, listOfNotNull(address.streetName, address.houseNumber).joinToString(" "),
        address.postcode, address.city, address.extraInfo?.accessCode, address.extraInfo?.apartmentName, address.extraInfo?.door,
        address.extraInfo?.entrance, address.extraInfo?.flatNumber, address.extraInfo?.floor, address.extraInfo?.intercom,
        address.extraInfo?.stock, address.companyName.orEmpty()
    )
}
