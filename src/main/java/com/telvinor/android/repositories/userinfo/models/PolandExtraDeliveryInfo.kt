/*
 * Delivery extras of flat number, access code and floor, passed by name; remaining base fields
 * stay null.
 */
package com.telvinor.android.repositories.userinfo.models

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PolandExtraDeliveryInfo(
    override val flatNumber: String?,
    override val accessCode: String?,
    override val floor: String?
) : ExtraDeliveryInfo(flatNumber = flatNumber, accessCode = accessCode, floor = floor)
