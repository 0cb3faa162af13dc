package talnolor

import de.talnolor.maps.LocationParamsType

/**
 * Defaults give an unhighlighted marker with normal location parameters.
 */
data class MapDataStyling(
    val highlighted: Boolean = false,
    val locationParamsType: LocationParamsType = LocationParamsType.NORMAL,
    val isSecondary: Boolean = false,
) {
    /** The marker type under the name the map view model reads it by. */
    val locationType: LocationParamsType get() = locationParamsType
}
