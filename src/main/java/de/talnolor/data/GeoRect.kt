package de.talnolor.data

import de.talnolor.utils.GeoUtils
import talnolor.GeoPoint
import kotlinx.serialization.Serializable

@Serializable
class GeoRect {

    val lowerLeft: GeoPoint
    val upperRight: GeoPoint

    constructor(lowerLeft: GeoPoint, upperRight: GeoPoint) {
        this.lowerLeft = lowerLeft
        this.upperRight = upperRight
    }

    constructor(lowerLeftLatE6: Int, lowerLeftLonE6: Int, upperRightLatE6: Int, upperRightLonE6: Int) {
        this.lowerLeft = GeoPoint(lowerLeftLatE6, lowerLeftLonE6)
        this.upperRight = GeoPoint(upperRightLatE6, upperRightLonE6)
    }

    /**
     * Only the first two points are read; any further entries are ignored. Fewer than two entries
     * fails the require check with an IllegalArgumentException.
     */
    constructor(bounds: List<GeoPoint>) {
        this.lowerLeft = lowerLeftOf(bounds)
        this.upperRight = upperRightOf(bounds)
    }

    /**
     * Edges count as inside, so a point on any border is contained. A null point is never
     * contained.
     */
    operator fun contains(gc: GeoPoint?): Boolean {
        return if (gc == null) {
            false
        } else {
            gc.latE6 >= lowerLeft.latE6 && gc.latE6 <= upperRight.latE6
                    && gc.lonE6 >= lowerLeft.lonE6 && gc.lonE6 <= upperRight.lonE6
        }
    }

    /**
     * The integer division truncates toward zero. For example, latE6 52000001 and 52000002 give
     * 52000001.
     */
    val center: GeoPoint
        get() = GeoPoint(
            (lowerLeft.latE6 + upperRight.latE6) / 2,
            (lowerLeft.lonE6 + upperRight.lonE6) / 2
        )

    val leftLongitude: Double
        get() = lowerLeft.lon

    val leftLongitudeE6: Int
        get() = lowerLeft.lonE6

    val lowerLatitude: Double
        get() = lowerLeft.lat

    val lowerLatitudeE6: Int
        get() = lowerLeft.latE6

    val rightLongitude: Double
        get() = upperRight.lon

    val rightLongitudeE6: Int
        get() = upperRight.lonE6

    val upperLatitude: Double
        get() = upperRight.lat

    val upperLatitudeE6: Int
        get() = upperRight.latE6

    fun toArray(): Array<GeoPoint> = arrayOf(lowerLeft, upperRight)

    override fun toString(): String = "($lowerLeft, $upperRight)"

    companion object {

        /**
         * Unlike the list constructor, this takes every point in the list, and nulls are allowed,
         * leaving the box computation to GeoUtils.
         */
        fun fromBounds(bounds: List<GeoPoint?>): GeoRect {
            val extent: Array<out GeoPoint?> = bounds.toTypedArray()
            val box: Array<GeoPoint> = GeoUtils.buildBoundingBox(*extent)
            return GeoRect(box[0], box[1])
        }

        /**
         * Coordinates are compared separately, so the two points may be any two opposite corners
         * in either order.
         */
        private fun lowerLeftOf(bounds: List<GeoPoint>): GeoPoint {
            require(bounds.size >= 2)
            val lat = minOf(bounds[0].latE6, bounds[1].latE6)
            val lon = minOf(bounds[0].lonE6, bounds[1].lonE6)
            return GeoPoint(lat, lon)
        }

        private fun upperRightOf(bounds: List<GeoPoint>): GeoPoint {
            require(bounds.size >= 2)
            val lat = maxOf(bounds[0].latE6, bounds[1].latE6)
            val lon = maxOf(bounds[0].lonE6, bounds[1].lonE6)
            return GeoPoint(lat, lon)
        }
    }
}
