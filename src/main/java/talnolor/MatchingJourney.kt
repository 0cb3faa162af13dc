/*
 * Holds a journey matched to its stops, plus a track of geo points with per-point timestamps and
 * directions, and estimates the vehicle's position at a given time. positionAt walks the
 * timestamps, shifted by timeOffset, to find the segment that contains the time and interpolates
 * between its end points. The transient fields carry the last position and heading from one call
 * to the next, so a call with listHasMoved false only replays them.
 */
package talnolor

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("de.talnolor.data.MatchingJourney")
data class MatchingJourney(
    val journey: Journey,
    val firstStop: Stop?,
    val lastStop: Stop?,
    val previousStop: Stop? = null,
    val nextStop: Stop? = null,
    val distance: Int = 0,
    val heading: Int = 0,
    val operationDays: OperationDays? = null,
    @Contextual
    val journeyDate: EventDate? = null,
    val isBase: Boolean = false,
    val hasHimMessages: Boolean = false,
    val geoPoints: List<GeoPoint> = emptyList(),
    val timestamps: List<Int> = emptyList(),
    val directions: List<Int> = emptyList(),
) {
    /**
     * This state is neither serialized nor part of equals, since a data class compares only its
     * constructor properties.
     */
    @Transient
    private var lastPosition: GeoPoint? = null
    @Transient
    private var currentHeading: Int? = 0
    /**
     * Added to every timestamp before it is compared with the requested time.
     */
    @Transient
    private var timeOffset = 0L

    /**
     * Interpolates the position between two geo points for [time]. If [listHasMoved] is false,
     * the last known position is returned. The current direction is written to the first
     * element of [heading] if that array is not empty.
     */
    fun positionAt(time: Long, heading: IntArray?, listHasMoved: Boolean): GeoPoint? {
        var point: GeoPoint? = null
        if (listHasMoved) {
            val timestamps = this.timestamps
            var found = false

            var startTime = 0L
            var index = 0
            while (index < timestamps.size) {
                val nextTime = timestamps[index] + timeOffset
                // Index 0 only supplies the first segment's start time, so it is skipped; the
                // first segment whose closed range contains time wins.
                if (index < 1 || index >= geoPoints.size || time !in startTime..nextTime) {
                    startTime = nextTime
                    index++
                    continue
                }

                val startPoint = geoPoints[index - 1]
                val endPoint = geoPoints[index]
                // Clamping to 1 keeps a zero-length segment from dividing by zero.
                val duration = (nextTime - startTime).coerceAtLeast(1L)
                val elapsed = time - startTime
                // The arithmetic runs in Long, so start 1000000 and end 2000000 over times 10 to
                // 20 give 1500000 at time 15.
                val lat =
                    (startPoint.latitudeE6 + (endPoint.latitudeE6 - startPoint.latitudeE6) * elapsed / duration).toInt()
                val lon =
                    (startPoint.longitudeE6 + (endPoint.longitudeE6 - startPoint.longitudeE6) * elapsed / duration).toInt()
                point = GeoPoint(lat, lon)
                // When directions has no entry here, found stays false and the stored heading is
                // copied out below instead.
                if (heading != null && heading.isNotEmpty() && index < directions.size) {
                    // a negative direction falls back to the journey's heading
                    val direction = directions.getOrNull(index - 1)?.takeIf { it >= 0 } ?: this.heading
                    heading[0] = direction
                    currentHeading = direction
                    found = true
                }
                break
            }
            if (point == null)
                // When no segment matched, the journey's own position is tried first, then the
                // last computed point, then the previous stop.
                point = journey.position ?: lastPosition ?: previousStop?.location?.geoPoint
            point?.let { lastPosition = it }
            currentHeading?.let { value ->
                if (!found)
                    heading?.takeIf { it.isNotEmpty() }?.let { it[0] = value }
            }
        } else {
            currentHeading?.let { value ->
                heading?.takeIf { it.isNotEmpty() }?.let { it[0] = value }
            }
            point = lastPosition
        }
        return point
    }

    /** The position at [time], under the name the map's journey markers call it. */
    fun pointAt(time: Long, heading: IntArray?, listHasMoved: Boolean): GeoPoint? = positionAt(time, heading, listHasMoved)
}
