/*
 * Holds one map route; only the destination is required.
 */
package com.telvinor.android.map

import com.google.android.gms.maps.model.LatLng

data class Route(
    val origin: LatLng?,
    val destination: LatLng,
    val distance: String? = null,
    val points: List<LatLng>? = null
)
