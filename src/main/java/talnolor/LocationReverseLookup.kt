/*
 * Finds the location at a geographic point on Dispatchers.IO, using HciReverseLookup unless the
 * config flag LOCATION_REVERSE_LOOKUP_USE_HCI is false. All three typed entry points go through
 * reverseLookup.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LocationReverseLookup {
    /**
     * The result is returned untyped, and a null result stays null.
     */
    suspend fun reverseLookup(context: Context, point: GeoPoint, locationType: LocationType, metaIdFilter: Int?): Any? {
        // A missing flag counts as true, so HciReverseLookup is the default.
        if (MainConfig.instance.getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true)) {
            val hciLookup = HciReverseLookup(point, context, locationType, metaIdFilter)
            return withContext(Dispatchers.IO) { hciLookup.lookup() }
        } else {
            val lookup = ReverseLookup(point, context, locationType, metaIdFilter)
            return withContext(Dispatchers.IO) { lookup.lookup() }
        }
    }

    /** The point's location under the names its other callers ask for it by. */
    suspend fun lookup(context: Context, point: GeoPoint, locationType: LocationType, metaIdFilter: Int?): Location? =
        reverseLookup(context, point, locationType, metaIdFilter) as Location?

    suspend fun findStation(context: Context, point: GeoPoint, locationType: LocationType, metaIdFilter: Int?): Location? =
        lookup(context, point, locationType, metaIdFilter)

    /**
     * Gives the same result as findStation and lookup; the cast in lookup throws
     * ClassCastException if the result is neither null nor a Location.
     */
    suspend fun createLocation(context: Context, point: GeoPoint, locationType: LocationType, metaIdFilter: Int?): Location? =
        lookup(context, point, locationType, metaIdFilter)
}
