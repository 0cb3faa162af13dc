/*
 * Answers location queries through a station service client created once per instance, and wraps
 * each call's outcome in a Result. The suspend searches hand their client call to
 * executeRequestAndRefine, which moves the work to the IO dispatcher. When that call returns a
 * single location still marked for refining, the helper replaces the answer with a match search
 * for that location. Recoverable errors are printed and returned as a failed Result, while any
 * other error is rethrown to the caller. The blocking variants run the suspend searches to
 * completion, and geoFeatureSearch uses a separately created HCI service.
 */
package de.talnolor.data.request.location

import android.content.Context
import de.talnolor.utils.runBlockingCatchingInterruption
import talnolor.ApiClientFactory
import talnolor.CacheMode
import talnolor.ErrorPolicy
import talnolor.GeoFeatureRequestParams
import talnolor.TalnolorLocationGeoPosRequestParams
import talnolor.Location
import talnolor.LocationMatchRequest
import talnolor.LocationQueryService
import talnolor.LocationRepository
import talnolor.LocationSelector
import talnolor.RequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [LocationRepository] that runs its requests through the HCI location service.
 */
class HciLocationRepository(context: Context) : LocationRepository {

    private val appContext = context
    /**
     * One client serves every search, the cache setting and the state check, so a call to
     * setCacheMode affects all later requests made through this instance.
     */
    private val hciClient: LocationQueryService = ApiClientFactory.createStationService(context)

    override suspend fun locationMatchSearch(requestParams: LocationMatchRequest): Result<List<Location>> =
        executeRequestAndRefine(null) {
            runCatching {
                hciClient.searchLocations(requestParams)
            }.onFailure {
                // runCatching catches the client's exception. A recoverable one is printed and
                // stays in the returned failure, but a non-recoverable one thrown here escapes the
                // Result and propagates out of this function.
                if (ErrorPolicy.isRecoverable(it)) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }

    override fun locationMatchSearchBlocking(requestParams: LocationMatchRequest): List<Location> =
        runBlockingCatchingInterruption {
            // The search's Result is handed on; getOrThrow rethrows its failure or an
            // interruption, so callers get a plain list or an exception.
            locationMatchSearch(requestParams)
        }.getOrThrow()

    /**
     * Blocks the calling thread until the position search finishes, then unwraps its Result the
     * same way as the blocking match search.
     */
    override fun locGeoPosSearchBlocking(requestParams: TalnolorLocationGeoPosRequestParams): List<Location> =
        runBlockingCatchingInterruption {
            locationGeoPosSearch(requestParams)
        }.getOrThrow()

    override suspend fun locationSearch(maxLocations: Int): Result<List<Location>> =
        executeRequestAndRefine(null) {
            runCatching {
                hciClient.searchNearbyLocations(maxLocations, true)
            }.onFailure {
                if (ErrorPolicy.isRecoverable(it)) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }

    override suspend fun locationGeoPosSearch(
        requestParams: TalnolorLocationGeoPosRequestParams
    ): Result<List<Location>> =
        executeRequestAndRefine(null) {
            runCatching {
                hciClient.queryNearbyStops(requestParams)
            }.onFailure {
                if (ErrorPolicy.isRecoverable(it)) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }

    override suspend fun locationGeoPosQuerySearch(
        query: String,
        maxResults: Int,
        selector: LocationSelector
    ): Result<List<Location>> =
        executeRequestAndRefine(null) {
            runCatching {
                hciClient.fetchStopBoard(query, maxResults, selector)
            }.onFailure {
                if (ErrorPolicy.isRecoverable(it)) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }

    /**
     * Unlike the other searches, this one skips executeRequestAndRefine, so it runs on the
     * caller's dispatcher and returns a single location marked for refining unchanged. A new HCI
     * service is built from the stored context on every call.
     */
    override suspend fun geoFeatureSearch(params: GeoFeatureRequestParams): Result<List<Location>> {
        val result = runCatching {
            val hciService = ApiClientFactory.createHciService(appContext)
            hciService.geoFeatureSearch(
                params.searchArea.boundingBoxLL,
                params.searchArea.boundingBoxUR,
                params.maxLocations
            )
        }
        result.onFailure {
            if (ErrorPolicy.isRecoverable(it)) {
                it.printStackTrace()
            } else {
                // Rethrowing here leaves the function, so the result below is returned only on
                // success or on a recoverable failure.
                throw it
            }
        }
        return result
    }

    override fun setCacheMode(mode: CacheMode, filename: String) {
        hciClient.setCacheMode(mode, filename)
    }

    // Runs the request on the IO dispatcher; a single result that still needs refining is resolved by a match search.
    private suspend fun executeRequestAndRefine(
        requestParams: LocationMatchRequest?,
        block: suspend () -> Result<List<Location>>
    ): Result<List<Location>> = withContext(Dispatchers.IO) {
        val res = block()
        // A failed Result is returned as is, and no refining is attempted.
        if (res.isFailure) {
            return@withContext res
        }

        // getOrThrow cannot throw here because the failure case has already returned.
        val locations = res.getOrThrow()
        // For example, a list of one location whose isToRefine is true triggers a second request,
        // while an empty list or a list of two locations is returned unchanged.
        if (locations.size == 1 && locations.first().isToRefine) {
            val loc = locations.first()
            // Every call in this class passes null, so a fresh request carrying only the location
            // is built.
            val next = requestParams?.copy(location = loc) ?: LocationMatchRequest(location = loc)
            // The match search goes through this helper again, so its own single refinable result
            // is refined in turn.
            locationMatchSearch(next)
        } else {
            res
        }
    }

    /**
     * Searches meta locations of the given type and uses the same error handling and refine path
     * as the overridden searches.
     */
    suspend fun xModeObjectQuerySearch(type: XModeQueryType, query: String): Result<List<Location>> =
        executeRequestAndRefine(null) {
            runCatching { hciClient.searchMetaLocations(type, query) }
                .onFailure {
                    if (ErrorPolicy.isRecoverable(it)) {
                        it.printStackTrace()
                    } else {
                        throw it
                    }
                }
        }

    // Reports the device as offline when no request can be made.
    val state: RequestError
        get() = RequestError(
            if (hciClient.canRequest()) RequestError.ErrorCode.NONE
            else RequestError.ErrorCode.DEVICE_OFFLINE,
            null,
            null
        )
}
