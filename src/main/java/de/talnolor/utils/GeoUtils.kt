package de.talnolor.utils

import de.talnolor.data.GeoRect
import talnolor.ConSection
import talnolor.GeoPoint
import talnolor.Location
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Distances, bearings and boxes of coordinates on the earth, taken as a sphere.
 */
object GeoUtils {
    private const val EARTH_RADIUS_METERS = 6_371_000.0

    /** Great-circle distance between the two points, in whole metres. */
    @JvmStatic
    fun distance(from: GeoPoint, to: GeoPoint): Int {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(to.longitude - from.longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return (2 * EARTH_RADIUS_METERS * asin(sqrt(a.coerceIn(0.0, 1.0)))).roundToInt()
    }

    /** Initial bearing from [from] towards [to], in degrees from north, 0 to 360. */
    @JvmStatic
    fun bearing(from: GeoPoint, to: GeoPoint): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLon = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return (Math.toDegrees(atan2(y, x)) + 360) % 360
    }

    /** Whether the point lies in the box, edges included; a missing box is no limit, an unknown point is never inside. */
    @JvmStatic
    fun isPointInRect(point: GeoPoint?, rect: GeoRect?): Boolean = rect?.contains(point) ?: (point != null)

    @JvmStatic
    fun isInside(point: GeoPoint?, rect: GeoRect?): Boolean = isPointInRect(point, rect)

    /**
     * The smallest box holding every given point, as its lower left and upper right corners;
     * null points are skipped. Without points both corners are 0,0.
     */
    @JvmStatic
    fun buildBoundingBox(vararg points: GeoPoint?): Array<GeoPoint> {
        val known = points.filterNotNull()
        if (known.isEmpty()) return arrayOf(GeoPoint(0, 0), GeoPoint(0, 0))
        return arrayOf(
            GeoPoint(known.minOf { it.latitudeE6 }, known.minOf { it.longitudeE6 }),
            GeoPoint(known.maxOf { it.latitudeE6 }, known.maxOf { it.longitudeE6 }),
        )
    }

    /** The location nearest to the point, among those with coordinates; null if none has any. */
    @JvmStatic
    fun nearestOrNull(locations: Collection<Location>, point: GeoPoint): Location? =
        locations.filter { it.geoPoint != null }.minByOrNull { distance(it.geoPoint!!, point) }

    /** The coordinates of the section's stops, for the map to zoom to the whole section. */
    @JvmStatic
    fun getPointsForZoomInMap(section: ConSection): Array<GeoPoint> =
        section.stops.mapNotNull { it.location.geoPoint }.toTypedArray()
}
