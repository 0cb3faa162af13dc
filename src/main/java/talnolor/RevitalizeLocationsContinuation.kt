/*
 * Fetches locations by id through the station service and wraps the result, turning every error
 * except cancellation into a failed Result.
 */
package talnolor

import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError

import java.util.concurrent.CancellationException

suspend fun HciRevitalizedLocationsProvider.revitalizeLocations(locations: Map<String, Location>): Result<List<Location>?> {
    return try {
        Result.success(ApiClientFactory.createStationService(context).fetchLocationsById(locations))
    } catch (e: Throwable) {
        // Cancellation is passed on, any other error becomes a failed result
        if (e is CancellationException) throw e
        // If the error cannot be mapped to a failure, the UNKNOWN type is used instead.
        e.toRequestError().toFailure() ?: RequestError.Type.UNKNOWN.toFailure()
    }
}
