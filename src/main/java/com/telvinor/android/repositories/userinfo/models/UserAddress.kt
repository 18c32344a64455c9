/*
 * Parcelable is left to the subclasses, which supply the fields and the parcel code. Address id,
 * street name, city and country ISO are non-null; house number, postcode, delivery area, phone,
 * company and extra info may be null.
 */
package com.telvinor.android.repositories.userinfo.models

import android.os.Parcelable

/** An address saved in a user's account: by postcode or in a delivery area drawn on the map. */
abstract class UserAddress : Parcelable {
    abstract val addressId: String
    abstract val streetName: String
    abstract val houseNumber: String?
    abstract val postcode: String?
    abstract val deliveryAreaId: String?
    abstract val deliveryAreaName: String?
    abstract val city: String
    abstract val phoneNumber: String?
    abstract val companyName: String?
    abstract val extraInfo: ExtraDeliveryInfo?
    abstract val countryIso: String
}
