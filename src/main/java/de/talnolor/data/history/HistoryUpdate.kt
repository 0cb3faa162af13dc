/*
 * Pushes revitalized locations, given as identifier-to-location maps, into every place that holds
 * locations: the location history, the connection request history, the current search request and
 * the stop table request. The list-based entry points first turn RevitalizedLocation results into
 * such a map with toLocationMap, then call applyLocations. revitalizeLocation and the retry in
 * applyRevitalizedConnectionRequestParams run a LocationRevitalizeCoroutine and block the calling
 * thread until it answers. getAllLocationForRevitalization collects locations from the same four
 * places. A shared flag makes toLocationMap also accept locations that were not reported as
 * updated.
 */
package de.talnolor.data.history

import android.content.Context
import de.talnolor.utils.ConnectionRequestParamsRevitalizer
import de.talnolor.utils.StationTableRequestParamsRevitalizer
import talnolor.AppSettings2
import talnolor.ConnectionRequest2
import talnolor.Location
import talnolor.LocationRevitalizeCoroutine
import talnolor.RevitalizedLocation
import talnolor.RevitalizationState
import talnolor.SearchRequestFactory
import talnolor.StationTableSettings
import talnolor.TripRequestParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import java.util.HashMap

open class HistoryUpdate {
    companion object {
        /**
         * Getter and setter both lock the companion object; toLocationMap reads the flag through
         * the getter.
         */
        @Synchronized
        @JvmStatic
        fun isForceLocationUpdate() = forceLocationUpdate

        @Synchronized
        @JvmStatic
        fun setForceLocationUpdate(forceUpdate: Boolean) {
            forceLocationUpdate = forceUpdate
        }

        /**
         * Off by default; when on, toLocationMap takes every location that is not broken, not only
         * the updated ones.
         */
        private var forceLocationUpdate = false

        @JvmStatic
        fun applyLocations(revitalizedLocations: HashMap<String, Location?>, addAsNewOverride: Boolean) {
            // addAsNewOverride is passed unchanged to every target.
            val locationRevitalizer = SmartLocationRevitalizer()
            // a broken location stands in the map as null, which the revitalizers answer with null
            @Suppress("UNCHECKED_CAST")
            val found = revitalizedLocations as Map<String, Location>

            // history repositories
            History.getLocationHistoryRepository().also {
                it.applyRevitalizedLocations(locationRevitalizer, found, addAsNewOverride)
            }
            History.getConnectionRequestHistory().also {
                it.applyRevitalizedLocations(ConnectionRequestParamsRevitalizer, found, addAsNewOverride)
            }

            // journey
            (SearchRequestFactory.current as ConnectionRequest2?).also { journey ->
                val revitalized = ConnectionRequestParamsRevitalizer.applyRevitalizedLocations(
                        journey,
                        revitalizedLocations,
                        addAsNewOverride
                ) as ConnectionRequest2?

                if (revitalized == null) {
                    // A null result from the revitalizer replaces the search request with an empty
                    // one, and a different instance replaces it; when the same instance comes
                    // back, nothing is written.
                    SearchRequestFactory.update(ConnectionRequest2())
                } else if (journey !== revitalized) {
                    SearchRequestFactory.update(revitalized)
                }
            }

            // stop tables
            StationTableSettings.stationTableRequest.also { stationTable ->
                val revitalized = StationTableRequestParamsRevitalizer.INSTANCE.applyRevitalizedLocations(
                        stationTable.value,
                        revitalizedLocations,
                        addAsNewOverride
                )

                // Same rule for the stop table: null resets it to an empty TripRequestParams, and
                // only a different instance is written back.
                if (revitalized == null) {
                    stationTable.value = TripRequestParams()
                } else if (stationTable.value !== revitalized) {
                    stationTable.value = revitalized
                }
            }
        }

        @JvmStatic
        fun revitalizeLocation(stationLocation: Location, context: Context, re_triggerRevitalization: Boolean): Location? {
            // Only locations from the history are revitalized.
            val locationRepository = History.getLocationHistory()
            // A location that is not in the history is returned unchanged, without revitalization.
            locationRepository.getItem(SmartLocation(stationLocation)) ?: return stationLocation

            val revitalizedLocationsMap = HashMap<String, Location>().also {
                // requestKey must be non-null; the map holds only this one location.
                it[stationLocation.requestKey!!] = stationLocation
            }

            // Blocks the calling thread until the revitalization answers.
            val result = runBlocking(GlobalScope.coroutineContext) {
                LocationRevitalizeCoroutine(context, revitalizedLocationsMap).await()
            }

            if (result.isEmpty()) {
                // Location revitalization failure.
                return stationLocation
            }

            // Spreads the result to all holders without replacing anything (addAsNewOverride
            // false) before the history is queried again.
            applyRevitalizedLocations(result, false)

            // Without re-triggering, the first result's location is looked up, and a broken one
            // (null location) returns null at once; with re-triggering, the original location is
            // looked up. The method returns the location stored in the history for that key, or
            // null if there is none.
            var locationInHistory = when (re_triggerRevitalization) {
                // a broken location (no location) is not in the history any more
                false -> result[0].location ?: return null
                true -> stationLocation
            }

            // If we have the location again, return it.
            return locationRepository.getItem(SmartLocation(
                    locationInHistory
            ))?.data?.location
        }

        /**
         * Applies the given revitalized locations to [History], [AppSettings2] and [StationTableSettings]
         * and returns the revitalized connection request params.
         */
        @JvmStatic
        fun applyRevitalizedConnectionRequestParams(
                revitalizedLocations: List<RevitalizedLocation>,
                oldRequestParams: ConnectionRequest2?,
                context: Context?
        ): ConnectionRequest2? {
            // The map is applied to all holders before the request params themselves are
            // revitalized.
            val map = toLocationMap(revitalizedLocations).also {
                applyLocations(it, false)
            }

            // A null result with a context causes one retry: the old params' locations are
            // revitalized anew and applied by recursion with a null context, so the retry cannot
            // repeat; without a context, null is returned.
            return ConnectionRequestParamsRevitalizer.applyRevitalizedLocations(
                    oldRequestParams,
                    map,
                    false
            ) as ConnectionRequest2? ?: context?.let {
                val locationsForRevitalization = HashMap<String, Location>()
                ConnectionRequestParamsRevitalizer.extractLocations(oldRequestParams, locationsForRevitalization)
                // Blocks the calling thread until the retry revitalization answers.
                val retryRevitalizedLocations: List<RevitalizedLocation> = runBlocking(GlobalScope.coroutineContext) {
                    LocationRevitalizeCoroutine(it, locationsForRevitalization).await()
                }
                applyRevitalizedConnectionRequestParams(
                        retryRevitalizedLocations,
                        oldRequestParams,
                        null
                )
            }
        }

        /**
         * Applies the given revitalized locations to [History], [AppSettings2] and [StationTableSettings].
         */
        @JvmStatic
        fun applyRevitalizedLocations(revitalizedLocations: List<RevitalizedLocation>, replaceLocation: Boolean) =
                applyLocations(toLocationMap(revitalizedLocations), replaceLocation)

        /**
         * Applies the given revitalized locations to [History], [AppSettings2] and [StationTableSettings]
         * and returns the revitalized station table request params.
         */
        @JvmStatic
        fun applyRevitalizedStationTableRequestParams(
                revitalizedLocations: List<RevitalizedLocation>,
                oldRequestParams: TripRequestParams?
        ): TripRequestParams? {
            // Applies the map to all holders first, then revitalizes the given params with the
            // same map; a null from the revitalizer is returned as is.
            val map = toLocationMap(revitalizedLocations).also {
                applyLocations(it, false)
            }

            return StationTableRequestParamsRevitalizer.INSTANCE.applyRevitalizedLocations(
                    oldRequestParams,
                    map,
                    false
            )
        }

        /**
         * Transforms the given list of [RevitalizedLocation] to a map of eteId to [Location].
         * This will include the broken locations as well, with the value null.
         */
        @JvmStatic
        fun toLocationMap(revitalizedLocations: List<RevitalizedLocation>) = HashMap<String, Location?>().also { newRevitalizedFields ->
            for (location in revitalizedLocations) {
                // Example: BROKEN maps the id to null and UPDATE maps it to its location; any
                // other state is left out unless the force flag is set. BROKEN wins even when
                // forced, and for a repeated id the last entry wins.
                val state = location.state
                val eteId = location.eteID

                if (state == RevitalizationState.BROKEN) {
                    newRevitalizedFields[eteId] = null
                } else if (state == RevitalizationState.UPDATE || isForceLocationUpdate()) {
                    newRevitalizedFields[eteId] = location.location
                }
            }
        }

        @JvmStatic
        fun getAllLocationForRevitalization(
        ): Map<String, Location> {

            // The two histories are merged with putAll, so on equal keys the connection request
            // history overrides the location history; the journey and the stop table then add
            // their locations into the same map.
            val locations = HashMap<String, Location>().also {
                // history repositories
                it.putAll(History.getLocationHistoryRepository().extractLocations(SmartLocationRevitalizer()))
                it.putAll(History.getConnectionRequestHistory().extractLocations(ConnectionRequestParamsRevitalizer))

                // journey
                ConnectionRequestParamsRevitalizer.extractLocations((SearchRequestFactory.current as ConnectionRequest2?), it)

                // stop tables
                StationTableSettings.stationTableRequest.also { stationTable ->
                    StationTableRequestParamsRevitalizer.INSTANCE.extractLocations(stationTable.value, it)
                }
            }

            return locations
        }
    }
}
