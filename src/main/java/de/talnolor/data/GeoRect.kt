/*
 * Models an axis-aligned latitude/longitude box held as two corner points, built from raw corners,
 * degree or E6 bounds, or a list of points. The corners are fixed once built; every edge accessor
 * and the center read from them. Containment and the center work on the integer E6 values rather
 * than on the degree values.
 */
package de.talnolor.data

import de.talnolor.utils.GeoUtils
import talnolor.GeoPoint
import kotlinx.serialization.Serializable

@Serializable
class GeoRect {

    val lowerLeft: GeoPoint
    val upperRight: GeoPoint

    /**
     * Stores the corners as given without reordering, so the caller must pass the minimum corner
     * first for contains to work.
     */
    constructor(lowerLeft: GeoPoint, upperRight: GeoPoint) {
        this.lowerLeft = lowerLeft
        this.upperRight = upperRight
    }

    constructor(minLatitude: Double, minLongitude: Double, maxLatitude: Double, maxLongitude: Double) :
        this(GeoPoint(minLatitude, minLongitude), GeoPoint(maxLatitude, maxLongitude))

    constructor(lowerLeftLatE6: Int, lowerLeftLonE6: Int, upperRightLatE6: Int, upperRightLonE6: Int) {
        this.lowerLeft = GeoPoint(lowerLeftLatE6, lowerLeftLonE6)
        this.upperRight = GeoPoint(upperRightLatE6, upperRightLonE6)
    }

    /**
     * Only the first two points are read, and each axis is sorted separately. So (10,5) and (2,8)
     * give the corners (2,5) and (8,10).
     */
    constructor(bounds: List<GeoPoint>) {
        this.lowerLeft = lowerLeftOf(bounds)
        this.upperRight = upperRightOf(bounds)
    }

    /**
     * A null point is never contained. Both edges are inclusive, so a point exactly on a corner
     * counts as inside.
     */
    operator fun contains(gc: GeoPoint?): Boolean {
        return if (gc == null) {
            false
        } else {
            gc.latitudeE6 >= lowerLeft.latitudeE6 && gc.latitudeE6 <= upperRight.latitudeE6
                    && gc.longitudeE6 >= lowerLeft.longitudeE6 && gc.longitudeE6 <= upperRight.longitudeE6
        }
    }

    /**
     * Integer division truncates. For example, latitudes 10000000 and 20000001 give a center
     * latitude of 15000000.
     */
    val center: GeoPoint
        get() = GeoPoint(
            (lowerLeft.latitudeE6 + upperRight.latitudeE6) / 2,
            (lowerLeft.longitudeE6 + upperRight.longitudeE6) / 2
        )

    val leftLongitude: Double
        get() = lowerLeft.longitude

    val leftLongitudeE6: Int
        get() = lowerLeft.longitudeE6

    val lowerLatitude: Double
        get() = lowerLeft.latitude

    val lowerLatitudeE6: Int
        get() = lowerLeft.latitudeE6

    val rightLongitude: Double
        get() = upperRight.longitude

    val rightLongitudeE6: Int
        get() = upperRight.longitudeE6

    val upperLatitude: Double
        get() = upperRight.latitude

    val upperLatitudeE6: Int
        get() = upperRight.latitudeE6

    fun toArray(): Array<GeoPoint> = arrayOf(lowerLeft, upperRight)

    override fun toString(): String = "($lowerLeft, $upperRight)"

    companion object {

        /**
         * Unlike the list constructor, this passes every point, nulls included, to
         * GeoUtils.buildBoundingBox. It then takes the first two returned points as the lower-left
         * and upper-right corners.
         */
        fun fromBounds(bounds: List<GeoPoint?>): GeoRect {
            val extent: Array<out GeoPoint?> = bounds.toTypedArray()
            val box: Array<GeoPoint> = GeoUtils.buildBoundingBox(*extent)
            return GeoRect(box[0], box[1])
        }

        private fun lowerLeftOf(bounds: List<GeoPoint>): GeoPoint {
            // Fewer than two points throws IllegalArgumentException.
            require(bounds.size >= 2)
            val lat = minOf(bounds[0].latitudeE6, bounds[1].latitudeE6)
            val lon = minOf(bounds[0].longitudeE6, bounds[1].longitudeE6)
            return GeoPoint(lat, lon)
        }

        private fun upperRightOf(bounds: List<GeoPoint>): GeoPoint {
            require(bounds.size >= 2)
            val lat = maxOf(bounds[0].latitudeE6, bounds[1].latitudeE6)
            val lon = maxOf(bounds[0].longitudeE6, bounds[1].longitudeE6)
            return GeoPoint(lat, lon)
        }
    }
}
