/*
 * Delivery extras carrying only a floor; other base fields default to null.
 */
package com.telvinor.android.repositories.userinfo.models

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GermanyExtraDeliveryInfo(
    override val floor: String?
) : ExtraDeliveryInfo(floor = floor)
