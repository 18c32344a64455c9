/*
 * Parcelable delivery extras with entrance, stock and door; every other base field stays null.
 */
package com.telvinor.android.repositories.userinfo.models

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AustriaExtraDeliveryInfo(
    override val entrance: String?,
    override val stock: String?,
    override val door: String?
) : ExtraDeliveryInfo(entrance, stock, door)
