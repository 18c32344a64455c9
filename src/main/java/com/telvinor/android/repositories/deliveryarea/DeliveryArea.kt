package com.telvinor.android.repositories.deliveryarea

import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.domain.config.model.SelectedLocation
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Point
import java.io.Serializable
import java.math.BigDecimal

/**
 * Data class to represent a delivery area.
 *
 * @property areas Delivery costs are delivered based on *areas*, which can either be postcode
 *   areas or Polygon areas
 * @property ranges In order to find the delivery cost to charge for the delivery area, we look at
 *   the ranges defined and the minimum order cost. In this way we can see if the ordered cost meets
 *   the minimum order cost, and what the delivery cost is (by looking at the defined
 *   ranges/brackets)
 * @property minimumOrderCost The min order cost for this area
 * @property customPolygons Delivery areas can be further specified with delivery costs for a
 *   different area of a polygon area (aka a subpolygon)
 */
data class DeliveryArea(
    val areas: List<Area>,
    val ranges: List<DeliveryCostRange>,
    val minimumOrderCost: BigDecimal,
    val customPolygons: List<Polygon>,
) : Serializable {

    /**
     * These checks only log an IllegalStateException. Construction never fails, so an area with
     * mixed or multiple types is still usable.
     */
    init {
        if (this.areas.any { it is PostcodeArea }) {
            if (this.areas.any { it is PolygonArea }) {
                TakeawayLog.log(
                    IllegalStateException(
                        "Delivery area has multiple area types: ${
                            areas.count {
                                it is PolygonArea
                            }
                        } polygon " +
                                "areas and ${areas.count { it is PostcodeArea }} postcode areas",
                    ),
                )
            }
        }
        // Any area list that holds a PolygonArea is flagged once it has more than one entry,
        // whatever the other entries are.
        if (areas.any { it is PolygonArea } && areas.size > 1) {
            TakeawayLog.log(
                IllegalStateException(
                    "Delivery area has multiple polygon areas: ${
                        areas.count {
                            it is PolygonArea
                        }
                    }",
                ),
            )
        }
        // A custom polygon match reports areas.first().id, so with several areas the reported id
        // could belong to a different area.
        if (customPolygons.isNotEmpty() && areas.size > 1) {
            TakeawayLog.log(
                IllegalStateException(
                    "Area has custom polygon and more than 1 area: ${areas.joinToString { it.id }}",
                ),
            )
        }
    }

      /**
   * Returns delivery details and minimum order cost if location applies to this area.
   * @param location may affect delivery area. When area has customPolygons, location may be checked
   *   against polygons present in customPolygons. [areas] may have only one polygon and location
   *   may be check against it. [areas] may have more than one postcode and they would need to match
   *   the deliveryAreaId specified on location.
   * @return DeliveryDetails with deliveryCostRanges and minimum order cost, or null if location
   *   does not apply to this area.
   */
  fun getDeliveryDetails(location: SelectedLocation): DeliveryDetails? {
    val latitude = location.latitude
    val longitude = location.longitude
    // JTS uses x = longitude and y = latitude. If either value is missing, the point is null and
    // all polygon checks below are skipped.
    val point: Point? = if (latitude != null && longitude != null) {
      GeometryFactory()
        .createPoint(Coordinate(longitude, latitude)) // x = longitude, y = latitude
    } else {
      null
    }

    // If it's a Subarea or Postcode and the parent ID doesn't match then it's not this area
    if ((location is SelectedLocation.Subarea || location is SelectedLocation.Postcode) &&
      (this.areas.map { it.id }.contains(location.deliveryAreaId).not())
    ) {
      // For a Subarea or Postcode location, the deliveryAreaId must name one of these areas.
      // Otherwise no geometry is consulted at all.
      return null
    }

    // check custom polygons
    point?.let { point ->
      customPolygons.forEach { polygon ->
        if (polygon.contains(point)) {
          // Custom polygons are checked before the areas, and the first one containing the point
          // wins with its own ranges and minimum. If areas is empty, first() throws here.
          return DeliveryDetails(areas.first().id, polygon.ranges, polygon.minimumOrderCost)
        }
      }
    }

    // Areas are checked in list order and the first match returns. A PostcodeArea matches by id
    // alone, and a PolygonArea matches by point.
    for (area in this.areas) {
      if (area is PostcodeArea && area.id == location.deliveryAreaId) {
        return DeliveryDetails(area.id, this.ranges, this.minimumOrderCost)
      } else if (area is PolygonArea) {
        point?.let {
          area.polygon?.let { geometry ->
            if (geometry.isValid && geometry.contains(it)) {
              // An invalid geometry never matches. JTS contains is false for a point exactly on
              // the boundary.
              return DeliveryDetails(area.id, this.ranges, this.minimumOrderCost)
            }
          }
        }
      }
    }

    // Reached when no area or custom polygon applies, including when a point is needed but absent.
    return null
  }
}
