/*
 * Provides location helpers: a flow of position updates, a suspending last-location call, and a
 * dialog that points to location settings. The flow binds the location service, requests updates
 * at interval 1000, and emits only positions that moved far enough. It ends on a location error,
 * and when collection stops it cancels the request and releases the binding.
 */
package de.talnolor.positioning

import android.content.Context

import androidx.appcompat.app.AlertDialog

import de.talnolor.common.R
import de.talnolor.utils.GeoUtils

import de.talnolor.positioning.request.LocationServiceRequest as LocationRequest2
import talnolor.LocationSettingsClickListener

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/** [currentPositionFlow] of this context, in the form the map's flyouts and walk circles collect it. */
@JvmName("currentPositionFlowOf")
fun Context.currentPositionFlow(): Flow<GeoPositioning> = currentPositionFlow(this)

fun currentPositionFlow(context: Context): Flow<GeoPositioning> =
    callbackFlow {
        val locationService = LocationServiceFactory.getLocationService(context)
        // Holds the last emitted position across callbacks; positions that were skipped never
        // replace it.
        val lastPositioning = Ref.ObjectRef<GeoPositioning?>()
        val request = LocationRequest2(object : LocationCallback {
            override fun onLocationFound(element: GeoPositioning?) {
                // Null fixes are dropped, and the first real fix is always emitted because there
                // is nothing to compare it with.
                if (element == null) return
                val previous = lastPositioning.element
                val prevPoint = previous?.point
                if (prevPoint != null) {
                    // Example: a move of 8 is always dropped because it is below 10; a move of 25
                    // with METERS accuracy 30 is dropped, while with accuracy 20 it is emitted.
                    val distance = GeoUtils.distance(prevPoint, element.point)
                    // Skip positions that did not move beyond the accuracy or the minimum distance
                    if ((GeoPositioning.AccuracyType.METERS == element.accuracyType && distance <= element.accuracy) || distance < 10) {
                        return
                    }
                }
                lastPositioning.element = element
                // buffer(-1) makes the channel unlimited, so trySend never drops a position for
                // lack of space.
                trySend(element)
            }

            override fun onError(type: LocationCallback.ErrorType?) {
                // Closing and cancelling the producer ends the flow for the collector and triggers
                // the awaitClose cleanup below.
                this@callbackFlow.close(null)
                this@callbackFlow.cancel(null)
            }

            override fun onTimeout() {
            }
        }).apply {
            interval = 1000
        }
        // The bind id is kept so awaitClose can release exactly this binding.
        val bindId = locationService.bind()
        locationService.requestLocation(request)

        awaitClose {
            locationService.cancelRequest(request)
            locationService.release(bindId)
        }
    }.buffer(-1)

/**
 * Suspends until ContinuationLocationCallback resumes the continuation; cancelling the caller's
 * coroutine cancels the pending last-location task.
 */
suspend fun LocationService.awaitLastLocation(): GeoPositioning = suspendCancellableCoroutine { continuation ->
    val task = getLastLocation(ContinuationLocationCallback(continuation))
    continuation.invokeOnCancellation { task.cancel() }
}

fun Context.showGpsOffDialog() {
    with(AlertDialog.Builder(this)) {
        setTitle(R.string.haf_gps_off_title)
        setMessage(R.string.haf_error_current_position_show_settings)
        // The Yes button hands off to LocationSettingsClickListener, and the No button has no
        // listener, so it only dismisses the dialog.
        setPositiveButton(R.string.haf_yes, LocationSettingsClickListener(this@showGpsOffDialog))
        setNegativeButton(R.string.haf_no, null)
        show()
    }
}
