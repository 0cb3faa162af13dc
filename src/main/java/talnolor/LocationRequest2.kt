/*
 * Plain holder for location request settings; only enabled can change after construction.
 */
package talnolor

import de.talnolor.maps.LocationParams

class LocationRequest2(val location: Location, val params: LocationParams?, val allowCurrent: Boolean, var enabled: Boolean, val radius: Float, val sorted: Boolean)
