/*
 * Produces the formatted distance between a location and the current position, or null when either
 * is unavailable.
 */
package talnolor

import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.Text
import de.talnolor.utils.formatDistance

class DistanceTextProvider(private val owner: LocationSearchItem) :
    (Location?, GeoPositioning?) -> Text? {

    override fun invoke(location: Location?, geoPositioning: GeoPositioning?): Text? {
        val coordinate = location?.geoPoint
        var distance: Text? = null
        // Text is produced only when a position exists, the location has a valid geoPoint, and the
        // owner's directionUnavailable flag is false.
        if(geoPositioning != null && coordinate != null && coordinate.isValid() && !owner.directionUnavailable) {
            val position = geoPositioning.point
            distance = formatDistance(GeoUtils.distance(coordinate, position))
        }

        return distance
    }
}
