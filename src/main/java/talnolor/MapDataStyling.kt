package talnolor

import de.talnolor.maps.LocationParamsType

/**
 * Defaults give an unhighlighted marker with normal location parameters.
 */
data class MapDataStyling(
    val highlighted: Boolean = false,
    val locationParamsType: LocationParamsType = LocationParamsType.NORMAL,
)
