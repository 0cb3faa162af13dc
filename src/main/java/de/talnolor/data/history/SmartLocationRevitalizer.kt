/*
 * Lets the shared revitalization steps work on smart locations, which hold a main location and a
 * list of preferred stations. extractLocations adds all of them to the caller's map.
 * applyRevitalizedLocations then maps each one through the revitalized results and builds a new
 * object only if some location changed.
 */
package de.talnolor.data.history

import de.talnolor.utils.LocationRevitalizer
import de.talnolor.utils.Revitalizer
import talnolor.Location

class SmartLocationRevitalizer : Revitalizer<SmartLocation> {
    private val locationRevitalizer = LocationRevitalizer()

    override fun extractLocations(
        smartLocation: SmartLocation,
        locations: MutableMap<String, Location>
    ) {
        locationRevitalizer.extractLocations(smartLocation.location, locations)
        for (station in smartLocation.preferredStations) {
            locationRevitalizer.extractLocations(station, locations)
        }
    }

    override fun applyRevitalizedLocations(
        smartLocation: SmartLocation,
        revitalizedLocations: Map<String, Location>,
        toRoot: Boolean
    ): SmartLocation? {
        var reinstantiated = false

        // If the main location cannot be revitalized, the whole smart location is dropped.
        val revitalizedLocation: Location =
            locationRevitalizer.applyRevitalizedLocations(smartLocation.location, revitalizedLocations, toRoot)
            ?: return null

        if (revitalizedLocation !== smartLocation.location) {
            reinstantiated = true
        }

        val revitalizedPreferredStations = mutableListOf<Location>()
        for (station in smartLocation.preferredStations) {
            val revitalizedPreferredStation: Location? =
                locationRevitalizer.applyRevitalizedLocations(station, revitalizedLocations, toRoot)

            // This is an identity comparison, so a station that revitalizes to null also counts as
            // changed; it is left out and still forces a copy.
            if (revitalizedPreferredStation !== station) {
                reinstantiated = true
            }

            revitalizedPreferredStation?.let {
                revitalizedPreferredStations.add(it)
            }
        }

        // When nothing changed, the same instance is returned instead of a copy.
        return if (reinstantiated) {
            smartLocation.copy(
                location = revitalizedLocation,
                preferredStations = revitalizedPreferredStations
            )
        } else {
            smartLocation
        }
    }
}
