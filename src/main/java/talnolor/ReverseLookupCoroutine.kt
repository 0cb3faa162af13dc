/*
 * Turns a geo point into an address Location by asking the platform Geocoder for at most one
 * result and building a readable name from that result's fields. The name starts as a coordinate
 * string and is replaced only when the address yields non-empty text. Geocoder errors keep that
 * coordinate name, while coroutine cancellation is rethrown.
 */
package talnolor

import android.location.Geocoder
import de.talnolor.common.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ReverseLookupCoroutine(val owner: RevLookupOwner) {
    suspend fun invoke(scope: CoroutineScope): Location {
        val location = owner
        var name = location.context.getString(
            R.string.haf_locating_default,
            location.geoPoint.latitude,
            location.geoPoint.longitude
        )
        try {
            val address =
                Geocoder(location.context).getFromLocation(location.geoPoint.latitude, location.geoPoint.longitude, 1)
                    ?.firstOrNull()
            if (address != null) {
                // Checked after the blocking lookup, so a cancelled caller stops before the name
                // is built.
                scope.ensureActive()
                val builder = StringBuilder()
                // The street is joined to the house number with a space, then the locality with a
                // comma: thoroughfare A, subThoroughfare 5 and locality B give "A 5, B".
                if (!address.thoroughfare.isNullOrEmpty()) {
                    builder.append(address.thoroughfare)
                }
                if (!address.subThoroughfare.isNullOrEmpty()) {
                    if (builder.isNotEmpty()) {
                        builder.append(" ")
                    }
                    builder.append(address.subThoroughfare)
                }
                // featureName is used only when neither street nor house number was present.
                if (builder.isEmpty() && !address.featureName.isNullOrEmpty()) {
                    builder.append(address.featureName)
                }
                if (!address.locality.isNullOrEmpty()) {
                    if (builder.isNotEmpty()) {
                        builder.append(", ")
                    }
                    builder.append(address.locality)
                }
                // Raw address lines are used only when every structured field above was empty.
                if (builder.isEmpty()) {
                    // Lines are appended in order from index 0 up to and including
                    // maxAddressLineIndex.
                    for (i in 0..address.maxAddressLineIndex) {
                        builder.append(address.getAddressLine(i))
                        if (i < address.maxAddressLineIndex) {
                            builder.append(", ")
                        }
                    }
                }
                if (builder.isNotEmpty()) {
                    name = builder.toString()
                }
            }
        } catch (e: Exception) {
            // Swallowing CancellationException would stop the coroutine from ending when it is
            // cancelled.
            if (e is CancellationException) {
                throw e
            }
        }
        return Location(
            name,
            LocationType.ADDRESS,
            location.geoPoint
        )
    }
}
