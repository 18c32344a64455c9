/*
 * Holds a user address with no postcode and lets Android pass it between components inside a
 * Parcel. writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel reads
 * them back in that same sequence, so the two lists must always change together.
 */
package com.telvinor.android.repositories.userinfo.models

import android.os.Parcel
import android.os.Parcelable

data class PolygonUserAddress(
    override val addressId: String,
    override val streetName: String,
    override val houseNumber: String?,
    override val deliveryAreaId: String?,
    override val deliveryAreaName: String?,
    override val city: String,
    override val phoneNumber: String?,
    override val companyName: String?,
    override val extraInfo: ExtraDeliveryInfo?,
    override val countryIso: String,
) : UserAddress() {

    /**
     * Typed Nothing?, so postcode is null for every instance and never goes into the parcel.
     */
    override val postcode: Nothing? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(addressId)
            writeString(streetName)
            writeString(houseNumber)
            writeString(deliveryAreaId)
            writeString(deliveryAreaName)
            writeString(city)
            writeString(phoneNumber)
            writeString(companyName)
            // Writes the nested info's class name before its content, so a null value or any
            // Parcelable subtype of ExtraDeliveryInfo can be rebuilt on read.
            writeParcelable(extraInfo, flags)
            writeString(countryIso)
        }

    companion object CREATOR : Parcelable.Creator<PolygonUserAddress> {
        /**
         * The !! on addressId, streetName, city and countryIso throws if the parcel gives back
         * null for any of them.
         */
        override fun createFromParcel(parcel: Parcel) =
            PolygonUserAddress(
                addressId = parcel.readString()!!,
                streetName = parcel.readString()!!,
                houseNumber = parcel.readString(),
                deliveryAreaId = parcel.readString(),
                deliveryAreaName = parcel.readString(),
                city = parcel.readString()!!,
                phoneNumber = parcel.readString(),
                companyName = parcel.readString(),
                extraInfo = parcel.readParcelable(PolygonUserAddress::class.java.classLoader),
                countryIso = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<PolygonUserAddress>(size)
    }
}
