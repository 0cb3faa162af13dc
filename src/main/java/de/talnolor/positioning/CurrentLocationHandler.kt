/*
 * Finds the device's last known location and reverse-looks it up on a background coroutine into a
 * current-position Location, which goes to the callback together with requestCode. Each
 * requestLocation call replaces the previous one: it cancels the old task and job and sets the old
 * request's flag, so only the newest lookup can deliver. cancel() stops the location request and
 * blocks delivery until requestLocation is called again. Location errors show the GPS-off dialog
 * on the UI thread unless the handler has been cancelled.
 */
package de.talnolor.positioning

import android.content.Context

import de.talnolor.data.request.CancelableTask
import de.talnolor.utils.AppUtils
import de.talnolor.utils.LocationUtils

import de.talnolor.positioning.request.LocationServiceRequest as LocationRequest2
import talnolor.Location
import talnolor.LocationReverseLookup
import talnolor.LocationType
import talnolor.RequestConstraint
import talnolor.ResponseCallback

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrentLocationHandler(
    private val context: Context,
    private val needStation: ResponseCallback,
    private val requestCode: Int
) : LocationCallback {

    /**
     * Written under this object's lock and checked under the same lock before delivery, so a
     * cancel racing a finished lookup suppresses the result.
     */
    private var cancelled = false
    private val locationService = LocationServiceFactory.getLocationService(context)
    /**
     * The request has a 20_000 ms timeout and the default constraint, and this handler is its
     * callback.
     */
    private val locationRequest = LocationRequest2(this).apply {
        timeout = 20_000L
    }.addConstraint(RequestConstraint.DEFAULT)
    private var pendingTask: CancelableTask? = null
    private var pendingJob: Job? = null
    /**
     * Holds the flag of the current request; a new call sets it to true so the superseded lookup's
     * callback sees its own flag raised.
     */
    private var pendingTaskCancelled: Ref.BooleanRef? = null

    fun cancel() {
        synchronized(this) {
            locationService.cancelRequest(locationRequest)
            pendingJob?.cancel(null)
            cancelled = true
        }
    }

    fun requestLocation() {
        synchronized(this) { cancelled = false }
        // A fresh flag for every call, captured by this call's callback, keeps one request's
        // cancellation from affecting the next.
        val taskCancelled = Ref.BooleanRef()
        pendingTask?.let {
            it.cancel()
            pendingJob?.cancel(null)
            pendingTaskCancelled?.element = true
        }
        pendingTaskCancelled = taskCancelled
        pendingTask = locationService.getLastLocation { geoPositioning ->
            pendingJob = GlobalScope.launch(Dispatchers.Default) {
                // A null position skips the lookup, so station is null and the callback still
                // receives null unless the request was cancelled.
                val station = geoPositioning?.let {
                    LocationReverseLookup.reverseLookup(
                        context, it.point,
                        LocationType.CURRENT_POS,
                        LocationUtils.getAccuracyInMeters(it)
                    )
                }
                // Deliver only if neither this request nor a newer one superseded it
                synchronized(this@CurrentLocationHandler) {
                    if (!cancelled && !taskCancelled.element) {
                        needStation.onResult(requestCode, station as Location?)
                    }
                }
            }
        }
    }

    /**
     * A fix from the location request triggers a fresh last-location lookup, which also supersedes
     * any lookup still pending.
     */
    override fun onLocationFound(geoPositioning: GeoPositioning) {
        requestLocation()
    }

    override fun onTimeout() {
    }

    override fun onError(type: LocationCallback.ErrorType) {
        AppUtils.runOnUiThread {
            if (!cancelled) {
                context.showGpsOffDialog()
            }
        }
    }
}
