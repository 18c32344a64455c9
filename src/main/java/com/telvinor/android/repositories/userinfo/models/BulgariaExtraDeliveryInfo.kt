/*
 * Delivery extras of entrance, floor and apartment name, passed to the base by name so other
 * fields default to null.
 */
package com.telvinor.android.repositories.userinfo.models

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BulgariaExtraDeliveryInfo(
    override val entrance: String?,
    override val floor: String?,
    override val apartmentName: String?
) : ExtraDeliveryInfo(
    entrance = entrance,
    floor = floor,
    apartmentName = apartmentName
)
