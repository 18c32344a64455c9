/*
 * Carries Romanian entrance, floor, apartment and intercom details as a Parcelable, writing its
 * four nullable strings to a Parcel and rebuilding an instance from them through the CREATOR
 * companion.
 */
package com.telvinor.android.repositories.userinfo.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Country specific extra delivery info for Romania that handles parcelable data.
 */
data class RomaniaExtraDeliveryInfo(
    override val entrance: String?,
    override val floor:  String?,
    override val apartmentName:  String?,
    override val intercom:  String?
): ExtraDeliveryInfo(
    entrance = entrance,
    floor = floor,
    apartmentName = apartmentName,
    intercom = intercom
) {
    override fun describeContents(): Int = 0

    /**
     * The fields are written in a fixed order that createFromParcel reads back, so changing one
     * order without the other swaps values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.entrance)
        parcel.writeString(this.floor)
        parcel.writeString(this.apartmentName)
        parcel.writeString(this.intercom)
    }

    companion object CREATOR : Parcelable.Creator<RomaniaExtraDeliveryInfo> {
        override fun createFromParcel(source: Parcel): RomaniaExtraDeliveryInfo {
            return RomaniaExtraDeliveryInfo(
                entrance = source.readString(),
                floor = source.readString(),
                apartmentName = source.readString(),
                intercom = source.readString()
            )
        }

        override fun newArray(size: Int): Array<RomaniaExtraDeliveryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
