package talnolor

import android.content.Context
import kotlinx.coroutines.coroutineScope

/** The reverse lookup under the name its lookup's body gives it. */
typealias RevLookupOwner = ReverseLookup

/**
 * Names a point through the device's geocoder: its street, house number and town, else the point
 * named by its coordinates.
 */
class ReverseLookup(val geoPoint: GeoPoint, val context: Context, val type: LocationType, val accuracy: Int?) {

    suspend fun lookup(): Location = coroutineScope { ReverseLookupCoroutine(this@ReverseLookup).invoke(this) }
}
