/*
 * Turns the owner's geo point into a Location by asking the location match search for one address.
 * It falls back to HciReverseLookupRunnable.create when nothing matches or the search fails.
 */
package talnolor

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class ReverseLookupCoroutine2(
    private val owner: HciReverseLookupRunnable
) {
    suspend fun run(): Any? {
        val geoPoint = owner.geoPoint
        val context = owner.context
        val isCurrentPos = owner.type == LocationType.CURRENT_POS

        // The placeholder is named for the current position, or else for its two coordinates
        // joined by a comma and a space.
        val name = if (isCurrentPos) {
            context.getString(de.talnolor.common.R.string.haf_current_position)
        } else {
            "${geoPoint.latitude}, ${geoPoint.longitude}"
        }

        val placeholder = Location(
            name = name,
            type = LocationType.ADDRESS,
            geoPoint = geoPoint,
            accuracyInMeters = owner.accuracy
        )
        val request = LocationMatchRequest(location = placeholder, maxLocations = 1)
        // Stops before the network request if the coroutine is already cancelled.
        currentCoroutineContext().ensureActive()
        val connection = ConnectionMapper.forContext(context)
        val matchLocations = connection.locationMatchSearch(request).getOrNull()
        val matched = matchLocations?.firstOrNull()

        return if (matched != null) {
            // The match keeps the owner's accuracy only for the current position and gets null
            // otherwise.
            matched.copy(
                type = LocationType.ADDRESS,
                accuracyInMeters = if (isCurrentPos) owner.accuracy else null
            )
        } else {
            HciReverseLookupRunnable.create(context, geoPoint)
        }
    }
}
