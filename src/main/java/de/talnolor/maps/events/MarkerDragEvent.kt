/*
 * Geo event carrying only the point of a marker drag.
 */
package de.talnolor.maps.events

import talnolor.GeoPoint

class MarkerDragEvent(geoPoint: GeoPoint) : GeoEvent(geoPoint)
