/*
 * Geo event for a map click; Java gets an overload omitting isLong.
 */
package de.talnolor.maps.events

import talnolor.GeoPoint

class MapClickEvent @JvmOverloads constructor(geoPoint: GeoPoint, val isLong: Boolean = false) : GeoEvent(geoPoint)
