package com.telvinor.android.repositories.location.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The location a restaurant list is for: its delivery area, postcode and where it is. */
@Parcelize
data class RestaurantListLocation(
    val deliveryAreaId: String,
    val postcode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val description: String?
) : Parcelable
