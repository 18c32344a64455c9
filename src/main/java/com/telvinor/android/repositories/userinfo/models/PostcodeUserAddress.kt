/*
 * Holds a user address that carries a nullable postcode and lets Android pass it between
 * components inside a Parcel. writeToParcel writes eleven values in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence, so any added, removed or
 * reordered field must change in both places.
 */
package com.telvinor.android.repositories.userinfo.models

import android.os.Parcel
import android.os.Parcelable

data class PostcodeUserAddress(
    override val addressId: String,
    override val streetName: String,
    override val houseNumber: String?,
    override val postcode: String?,
    override val deliveryAreaId: String?,
    override val deliveryAreaName: String?,
    override val city: String,
    override val phoneNumber: String?,
    override val companyName: String?,
    override val extraInfo: ExtraDeliveryInfo?,
    override val countryIso: String,
) : UserAddress() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(addressId)
            writeString(streetName)
            writeString(houseNumber)
            // Postcode sits between houseNumber and deliveryAreaId, and createFromParcel reads it
            // at the same point.
            writeString(postcode)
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

    companion object CREATOR : Parcelable.Creator<PostcodeUserAddress> {
        /**
         * The !! on addressId, streetName, city and countryIso throws if the parcel gives back
         * null for any of them. The class loader passed to readParcelable is used to find the
         * nested info's class.
         */
        override fun createFromParcel(parcel: Parcel) =
            PostcodeUserAddress(
                addressId = parcel.readString()!!,
                streetName = parcel.readString()!!,
                houseNumber = parcel.readString(),
                postcode = parcel.readString(),
                deliveryAreaId = parcel.readString(),
                deliveryAreaName = parcel.readString(),
                city = parcel.readString()!!,
                phoneNumber = parcel.readString(),
                companyName = parcel.readString(),
                extraInfo = parcel.readParcelable(PostcodeUserAddress::class.java.classLoader),
                countryIso = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<PostcodeUserAddress>(size)
    }
}
