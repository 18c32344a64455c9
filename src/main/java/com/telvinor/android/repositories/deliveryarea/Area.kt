/*
 * Defines the parts a delivery area is made of, each known by a string id.
 */
package com.telvinor.android.repositories.deliveryarea

import java.io.Serializable

/**
 * A part of a [DeliveryArea]: a postcode area or a [PolygonArea].
 */
abstract class Area : Serializable {
    /**
     * Subtypes supply the id that identifies the part.
     */
    abstract val id: String
}

/** The area of a postcode, which a selected location names by its delivery area id. */
data class PostcodeArea(override val id: String) : Area()
