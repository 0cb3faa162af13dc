package talnolor

import android.content.Context
import java.util.concurrent.CancellationException

/**
 * Stored locations (by their request keys) looked up again on the server, whose data may have
 * changed since they were stored: [await] gives each with its state, or no locations when the
 * lookup failed.
 */
class LocationRevitalizeCoroutine(private val context: Context, private val locations: Map<String, Location>) {
    suspend fun await(): List<RevitalizedLocation> = try {
        ApiClientFactory.createStationService(context).revitalizeLocations(locations)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        emptyList()
    }
}

/**
 * A stored location under its key as the server gives it now: VALID when its name and place are
 * the stored ones, UPDATE with the server's data when they changed, BROKEN when the server does not
 * know it any more (no answered location).
 */
fun revitalizedLocation(key: String, stored: Location, answered: Location?): RevitalizedLocation = when {
    answered == null -> RevitalizedLocation(key, RevitalizationState.BROKEN, null)
    answered.name == stored.name && answered.geoPoint == stored.geoPoint -> RevitalizedLocation(key, RevitalizationState.VALID, stored)
    else -> RevitalizedLocation(key, RevitalizationState.UPDATE, answered)
}
