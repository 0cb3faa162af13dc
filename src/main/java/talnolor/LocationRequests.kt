package talnolor

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.request.LocationServiceRequest

/**
 * Position requests that only warm up the location service, so that a later lookup of the current
 * position finds a fresh one; nobody waits for their answer.
 */
object LocationRequests {
    @JvmStatic
    fun create(): LocationServiceRequest = LocationServiceRequest(object : LocationCallback {
        override fun onLocationFound(positioning: GeoPositioning) {}
        override fun onError(type: LocationCallback.ErrorType) {}
        override fun onTimeout() {}
    })

    /** The trip planner's name for [create]: it warms up the position its current position field shows. */
    @JvmStatic
    fun currentPosition(): LocationServiceRequest = create()
}

typealias LocationRequestFactory = LocationRequests
