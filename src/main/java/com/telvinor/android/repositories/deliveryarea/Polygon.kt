package com.telvinor.android.repositories.deliveryarea

import com.telvinor.android.common.logs.TakeawayLog
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Point
import org.locationtech.jts.io.WKTReader
import java.io.Serializable
import java.math.BigDecimal
import kotlin.jvm.Transient

/**
 * Polygon to represent a "sub-polygon area" within an Area. We differentiate this from a "first-class"
 * Area wrapped in PolygonArea.
 *
 * @property polygonString The polygon area in WKT format.
 * @property ranges In order to find the delivery cost to charge for the delivery area, we look at
 *   the ranges defined and the minimum order cost. In this way we can see if the ordered cost meets
 *   the minimum order cost, and what the delivery cost is (by looking at the defined
 *   ranges/brackets)
 * @property minimumOrderCost The min order cost for this area
 */
class Polygon(
    private val polygonString: String,
    val ranges: List<DeliveryCostRange>,
    val minimumOrderCost: BigDecimal,
) : Serializable {
    /**
     * The parsed geometry is not serialized. After deserialization it is rebuilt lazily from
     * polygonString.
     */
    @Transient
    private var _polygon: Geometry? = null
    val polygon: Geometry?
        get() {
            // Only a successful parse is cached. A bad WKT string is re-parsed and logged again on
            // every access.
            _polygon?.let { return it }

            try {
                _polygon = WKTReader().read(polygonString)
                return _polygon
            } catch (e: Exception) {
                TakeawayLog.log(Throwable("Invalid polygon area"))
            }
            return null
        }

    fun contains(point: Point): Boolean {
        // An unparseable or invalid geometry never matches. within excludes points lying on the
        // boundary.
        if (polygon?.isValid == true) {
            return point.within(polygon)
        }
        return false
    }
}
