/*
 * Models a chosen delivery location as one of three variants that share a delivery-area id plus
 * optional coordinates, description, place reference and postcode; the coordinates count as usable
 * only when both are present and nonzero.
 */
package com.telvinor.android.domain.config.model

sealed class SelectedLocation {
    abstract val deliveryAreaId: String
    /**
     * A District at latitude 0.0 still has coordinates but fails hasValidCoordinates, which
     * rejects zero as well as null.
     */
    abstract val latitude: Double?
    abstract val longitude: Double?
    abstract val description: String?
    abstract val googlePlaceReference: String?
    abstract val postcode: String?

    val hasValidCoordinates: Boolean
        get() = latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0

    data class District(
        override val deliveryAreaId: String,
        override val latitude: Double,
        override val longitude: Double,
        override val description: String? = null,
        override val googlePlaceReference: String? = null,
        override val postcode: String? = null
    ) : SelectedLocation()

    data class Subarea(
        override val deliveryAreaId: String,
        val deliveryAreaName: String,
        val parentDeliveryAreaId: String,
        override val postcode: String? = null,
    ) : SelectedLocation() {
        /**
         * Always mirrors deliveryAreaName, so it is never null for a Subarea.
         */
        override val description: String
            get() = deliveryAreaName
        /**
         * Typed Nothing? so these can only be null, which makes hasValidCoordinates false for
         * every Subarea.
         */
        override val latitude: Nothing? = null
        override val longitude: Nothing? = null
        override val googlePlaceReference: Nothing? = null
    }

    data class Postcode(
        override val deliveryAreaId: String,
        override val latitude: Double? = null,
        override val longitude: Double? = null,
        override val description: String? = null,
        override val googlePlaceReference: String? = null,
        override val postcode: String? = null
    ) : SelectedLocation()

}
