package de.talnolor.map.viewmodel

import talnolor.ResponseCallback
import talnolor.Location

/**
 * Implementation of the MapLocationListener Interface:
 * @param stationSetter receives the locations together with their request codes
 */

class StationSetterLocationListener(private val stationSetter: ResponseCallback): MapViewModel.MapLocationListener {
    /**
     * Request codes: a selected location (the flyout's start) goes to startCode, a deselected one (its target) to endCode.
     */
    private val startCode = 100
    private val endCode = 200
    private val indexOffset = 300
    override fun onLocationIndexed(position: Int, location: Location) {
        // Indexed positions are shifted past the fixed codes; e.g. position 2 becomes code 302.
        val index = indexOffset + position
        stationSetter.onResult(index, location)
    }

    override fun onLocationSelected(location: Location) {
        stationSetter.onResult(startCode, location)
    }

    override fun onLocationDeselected(location: Location) {
        stationSetter.onResult(endCode, location)
    }

}
