package talnolor

import de.talnolor.positioning.FixedLocationService
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService

/**
 * Hands the last known position on with the fixed coordinates of the service.
 */
class FixedLastLocationCallback(
    private val callback: LocationService.LastLocationCallback,
    private val service: FixedLocationService
) : LocationService.LastLocationCallback {
    override fun set(positions: GeoPositioning?) {
        positions?.location?.let {
            it.latitude = service.fixedLatitude
            it.longitude = service.fixedLongitude
        }
        callback.set(positions)
    }
}
