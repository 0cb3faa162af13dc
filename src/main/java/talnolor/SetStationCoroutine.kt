package talnolor

import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.LocationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the station at the given position and hands it to the handler on the main thread.
 * Without a position, the handler gets null.
 */
class SetStationCoroutine(private val positioning: GeoPositioning?, private val stationHandler: StationSearchHandler, private val location: Location) {
    suspend fun setStation() {
        // Without a position no lookup is made, but the handler is still called once with null so
        // a waiting caller always gets an answer.
        if (positioning == null) {
            withContext(Dispatchers.Main.immediate) {
                stationHandler.onStationFound.invoke(null)
            }
            return
        }
        val accuracyInMeters = LocationUtils.getAccuracyInMeters(positioning)
        val geoPoint = GeoPoint(positioning.getLatitude(), positioning.getLongitude())
        // The lookup runs on the caller's dispatcher; only the handler call is moved to the main
        // thread.
        val station = LocationReverseLookup.findStation(stationHandler.context, geoPoint, location.type, accuracyInMeters)
        // Main.immediate runs the handler at once when already on the main thread instead of
        // posting it.
        withContext(Dispatchers.Main.immediate) {
            stationHandler.onStationFound.invoke(station)
        }
    }
}
