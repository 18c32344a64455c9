package com.telvinor.android.repositories.deliveryarea

import com.telvinor.android.common.logs.TakeawayLog
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.io.WKTReader
import kotlin.jvm.Transient

/**
 * A specific [Area] implementation to represent a Polygon Area. The getter for `polygon` ensures
 * the area is in some way optional (since it may have no descriptor of the polygon area).
 *
 * @param id The ID identifying the area.
 * @property polygonString The polygon area in WKT format.
 */
data class PolygonArea(
    override val id: String,
    val polygonString: String? = null,
) : Area() {
  /**
   * The geometry is excluded from serialization and re-parsed from polygonString on first access.
   */
  @Transient
  private var _polygon: Geometry? = null
  val polygon: Geometry?
    get() {
      _polygon?.let { return it }

      return try {
        // A null polygonString yields a null polygon without logging. Parse failures are not
        // cached, so each access retries and logs again.
        _polygon = polygonString?.let { WKTReader().read(it) }
        _polygon
      } catch (e: Exception) {
        TakeawayLog.log(Throwable("$id has invalid polygon area"))
        null
      }
    }
}
