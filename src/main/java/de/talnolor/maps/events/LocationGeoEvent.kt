/*
 * Geo event at a location's point, or GeoPoint(0, 0) when the location has none.
 */
package de.talnolor.maps.events

import de.talnolor.maps.LocationParams
import talnolor.GeoPoint
import talnolor.Location

class LocationGeoEvent(
    val location: Location,
    val locationParams: LocationParams
) : GeoEvent(location.geoPoint ?: GeoPoint(0, 0))
