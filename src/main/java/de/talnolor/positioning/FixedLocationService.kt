/*
 * Wraps a real location service and replaces the coordinates of found positions with fixedLatitude
 * and fixedLongitude. Last-location lookups go through the real service with a
 * FixedLastLocationCallback around the caller's callback. Searches swap the request's callback for
 * a wrapper that ends the request on the first fix, rewrites that fix and forwards it. Timeouts
 * and errors pass through unchanged, and connection state is the real service's.
 */
package de.talnolor.positioning

import android.content.Context

import talnolor.FixedLastLocationCallback
import de.talnolor.positioning.request.LocationServiceRequest as LocationRequest2

class FixedLocationService(context: Context, private val realLocationService: LocationService, val fixedLatitude: Double, val fixedLongitude: Double) : LocationService(context) {
    override fun createLastLocationCallback(callback: LocationService.LastLocationCallback): LocationService.LastLocationTask {
        return realLocationService.createLastLocationCallback(FixedLastLocationCallback(callback, this))
    }
    override fun isConnected(): Boolean {
        return realLocationService.isConnected()
    }
    override fun search(request: LocationRequest2): LocationService.LocationRequestHandler {
        // The original callback is captured before it is replaced, because calling
        // request.callback later would reach the wrapper itself.
        val callback = request.callback
        request.callback = object : LocationCallback {
            override fun onLocationFound(positioning: GeoPositioning) {
                // Stops after the first fix, so a search yields at most one position; the handler
                // is dropped without this service's lock, which release takes before the handler's.
                activeRequests.remove(request)?.let { it.done = true; it.cleanup() }
                // A null positioning or one without a location is forwarded as it is.
                if (positioning != null) {
                    val location = positioning.location
                    if (location != null) {
                        // The location object is changed in place, so only latitude and longitude
                        // change and its other fields are kept.
                        location.setLatitude(fixedLatitude)
                        location.setLongitude(fixedLongitude)
                    }
                }
                callback.onLocationFound(positioning)
            }
            override fun onTimeout() {
                callback.onTimeout()
            }
            override fun onError(type: LocationCallback.ErrorType) {
                callback.onError(type)
            }
        }
        // The real service runs the search with the rewritten request, so its fixes reach the
        // wrapper above first.
        return realLocationService.search(request)
    }
}
