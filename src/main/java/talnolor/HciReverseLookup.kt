package talnolor

import android.content.Context
import de.talnolor.common.R

/** The reverse lookup under the name its lookup's body gives it. */
typealias HciReverseLookupRunnable = HciReverseLookup

/**
 * Names a point through the server's location match: the nearest address found there, else the
 * point named by its coordinates.
 */
class HciReverseLookup(val geoPoint: GeoPoint, val context: Context, val type: LocationType, val accuracy: Int?) {

    suspend fun lookup(): Location? = ReverseLookupCoroutine2(this).run() as Location?

    companion object {
        /** The point as a location named by its coordinates. */
        @JvmStatic
        fun create(context: Context, geoPoint: GeoPoint): Location = Location(
            context.getString(R.string.haf_locating_default, geoPoint.latitude, geoPoint.longitude),
            LocationType.COORDINATE,
            geoPoint
        )
    }
}
