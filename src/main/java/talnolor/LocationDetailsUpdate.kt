/*
 * Fetches a location's details from the station service on each call and returns them as a Result,
 * turning thrown errors into request-error failures.
 */
package talnolor

import android.content.Context
import talnolor.ApiClientFactory.createStationService
import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError
import java.util.concurrent.CancellationException

class LocationDetailsUpdate(private val context: Context, private val location: Location, private val limit: Int?, private val forceRefresh: Boolean) {
    suspend operator fun invoke(): Result<Location> {
        return try {
            // A fetched location is copied with hasDetails = true; a null response still succeeds,
            // returning the input location unchanged.
            Result.success(
                createStationService(context)
                    .fetchLocationDetails(location, limit, forceRefresh)
                    ?.copy(hasDetails = true)
                    ?: location
            )
        } catch (ex: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a failed Result.
            throw ex
        } catch (throwable: Throwable) {
            // The UNKNOWN error code is used when this conversion yields null.
            throwable.toRequestError().toFailure<Location>()
                ?: RequestError.ErrorCode.UNKNOWN.toFailure<Location>()
        }
    }
}
