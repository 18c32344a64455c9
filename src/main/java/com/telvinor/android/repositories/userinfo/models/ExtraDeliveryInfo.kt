/*
 * Sealed parcelable base for delivery extras: subclasses override the fields they use, and any
 * field left unset defaults to null.
 */
package com.telvinor.android.repositories.userinfo.models

import android.os.Parcelable

sealed class ExtraDeliveryInfo(
    open val entrance: String? = null,
    open val stock: String? = null,
    open val door: String? = null,
    open val flatNumber: String? = null,
    open val accessCode: String? = null,
    open val floor: String? = null,
    open val apartmentName: String? = null,
    open val intercom: String? = null
) : Parcelable
