/*
 * Holds the floor detail as the extra delivery info and hands it to the ExtraDeliveryInfo base
 * class, so it can be written into a Parcel and read back.
 */
package com.telvinor.android.repositories.userinfo.models

import android.os.Parcel
import android.os.Parcelable

data class PortugalExtraDeliveryInfo(override val floor: String?) : ExtraDeliveryInfo(floor = floor) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            // Floor is the only field written, and it may be null.
            writeString(floor)
        }

    companion object CREATOR : Parcelable.Creator<PortugalExtraDeliveryInfo> {
        override fun createFromParcel(parcel: Parcel) =
            PortugalExtraDeliveryInfo(floor = parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<PortugalExtraDeliveryInfo>(size)
    }
}
