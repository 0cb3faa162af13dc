/*
 * Handles location picks for a station table screen, choosing by request code whether to open the
 * station table, open a nearby-location screen or update the request parameters through the
 * supplied setter. Nothing happens when the getter returns no parameters.
 */
package talnolor

import de.talnolor.positioning.CurrentLocationHandler
import de.talnolor.utils.ResetTimeUtils

class StationTableLocationHandler(
    val screen: TalnolorFragment, val viewNavigation: TalnolorViewNavigation,
    val getRequestParams: Function0<TripRequestParams?>,
    val setRequestParams: Function1<TripRequestParams, Unit>
) : LocationResultTarget {
    var positioner: CurrentLocationHandler? = null
    var pendingRequest: ResponseCallback? = null
    override fun onLocationSelected(requestCode: Int, location: Location?) {
        val params = getRequestParams.invoke() ?: return
        val emptyDirections: List<Location> = emptyList()
        val directions = params.directions
        // Code 10000 opens the station table directly for a null location, a station, or any
        // location when non-station locations are allowed; directions are cleared only for a new,
        // non-null start while the reset flag is on, its default.
        if (requestCode == 10000) {
            if (location == null || location.type == LocationType.STATION || AppConfig.instance.allowsNonStationLocations()) {
                StationTableNavigator.show(
                    viewNavigation,
                    params.copyWith(
                        startLocation = location,
                        dayFilter = ResetTimeUtils.newResetTime(params.dayFilter),
                        directions = if (AppConfig.instance.getBoolean(
                                "RESET_STATIONTABLE_DIRECTION_IF_NEW_START",
                                true
                            ) && location != null && location != params.startLocation
                        ) emptyDirections else directions
                    ),
                    true,
                    de.talnolor.app.AppPreferences.getInstance().isOffline(),
                    true
                )
                return
            }
        }
        // Other locations under 10000, and any non-null location under 500, go to the nearby
        // screen, which is asked with code 600, the case handled below; the last argument is true
        // only for 500.
        if (requestCode == 10000 || requestCode == 500) {
            if (location != null) {
                NearbyLocationScreen.show(
                    viewNavigation,
                    location,
                    ScreenRequest(
                        0,
                        600,
                        "StationTableLocationProxyNearbyLocation"
                    ),
                    2,
                    requestCode != 10000
                )
                return
            }
        }
        if (requestCode == 600) {
            setRequestParams.invoke(
                params.copyWith(
                    startLocation = location,
                    dayFilter = ResetTimeUtils.newResetTime(params.dayFilter),
                    directions = if (AppConfig.instance.getBoolean(
                            "RESET_STATIONTABLE_DIRECTION_IF_NEW_START",
                            true
                        ) && location != null && location != params.startLocation
                    ) emptyDirections else directions
                )
            )
            // A current-position pick is resolved at once: any running positioner is cancelled,
            // and the new one reports to the pending callback or to this handler under the same
            // code.
            if (location != null && location.type == LocationType.CURRENT_POS && AppConfig.instance.getBoolean(
                    "REQUEST_RESOLVE_CURRENT_POS_INSTANTLY",
                    true
                )
            ) {
                positioner?.cancel()
                positioner = CurrentLocationHandler(
                    screen.requireContext(),
                    pendingRequest ?: this,
                    requestCode
                ).also { it.requestLocation() }
            }
        }
        if (requestCode == 700) {
            // A null location clears the directions; otherwise the location becomes the only
            // direction.
            val found = location?.let { listOf(it) }
            setRequestParams.invoke(
                params.copyWith(
                    directions = found ?: emptyDirections
                )
            )
        }
        // Reached only when no earlier return fired, so the station table and nearby paths keep
        // the pending callback.
        pendingRequest = null
    }

}
