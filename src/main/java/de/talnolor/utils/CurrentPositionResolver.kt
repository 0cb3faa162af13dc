/*
 * Resolves the device's current position into a location object, first from the last known fix and
 * otherwise from a fresh location request, handling permissions and retries along the way. run()
 * asks the location service for the last location. A fix is reverse-looked-up on the activity's
 * lifecycle scope and passed to a CurrentPositionUpdater on the UI thread. With no fix, the
 * permission check runs and leads to retryLocationRequest. The inner listener handles results of
 * fresh requests, allowing one retry before posting error runnables. The cancelled flag is shared
 * by every path, and locationRequest holds the latest request, which is cancelled each time before
 * it is replaced.
 */
package de.talnolor.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.request.LocationServiceRequest as LocationRequest2
import androidx.fragment.app.FragmentActivity
import talnolor.CancelableTask2
import talnolor.CurrentPositionPermissionRunnable
import talnolor.CurrentPositionUpdater
import talnolor.ErrorDialogRunnable
import talnolor.HideWaitDialogRunnable
import talnolor.LoadingDialog
import talnolor.LocationReverseLookup
import talnolor.LocationServiceErrorRunnable
import talnolor.LocationType
import talnolor.PermissionRequester
import talnolor.PermissionResult
import talnolor.RationaleProvider as ListenerInterface
import talnolor.ShowWaitDialogRunnable
import talnolor.TimeoutErrorRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrentPositionResolver(
    @JvmField val activity: FragmentActivity,
    private val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    private val permissionHandler: ListenerInterface?,
    @JvmField val callback: CancelableTask2,
    @JvmField val requestCode: Int
) : Runnable {

    @JvmField val locationService: LocationService = LocationServiceFactory.getLocationService(activity)
    /**
     * Holds the request most recently handed to the service, so cancel() and each replacement can
     * cancel it with this single reference.
     */
    private var locationRequest = LocationRequest2(MyLocationServiceListener())
    @JvmField var backgroundJob: LoadingDialog? = null
    @JvmField var showWaitDialog = true
    @JvmField var showErrorDialog = true
    @JvmField var handleLocationServiceError = false
    /**
     * Checked before each asynchronous step. cancel() sets it and reset() clears it, and nothing
     * else changes it.
     */
    @JvmField var cancelled = false

    fun startOnNewThread() {
        // Executes run() on a background thread through ConcurrencyUtils instead of on the
        // caller's thread.
        ConcurrencyUtils.runOnBackgroundThread(this)
    }

    override fun run() {
        locationService.getLastLocation { geoPositioning: GeoPositioning? ->
            activity.lifecycleScope.launch {
                resolveFromPositioning(geoPositioning)
            }
        }
    }

    private suspend fun resolveFromPositioning(geoPositioning: GeoPositioning?) {
        // A null fix, meaning no last location, goes to the permission check. A cancelled resolver
        // also goes there but returns before requesting anything.
        if (!cancelled && geoPositioning != null) {
            val location = LocationReverseLookup.createLocation(
                activity,
                geoPositioning.point,
                LocationType.CURRENT_POS,
                LocationUtils.getAccuracyInMeters(geoPositioning)
            )
            AppUtils.runOnUiThread(CurrentPositionUpdater(this, location))
        } else {
            checkPermissionAndContinue()
        }
    }

    private suspend fun checkPermissionAndContinue() {
        val permissionChecker = LocationPermissionChecker(activity)
        val permissionRequester = PermissionRequester(
            activityResultLauncher,
            permissionChecker,
            permissionHandler,
            null
        )
        if (cancelled) {
            return
        }
        // When request() returns false, a fresh location request starts here. Otherwise nothing
        // starts here, and onPermissionStateChange is the other route into retryLocationRequest.
        if (!permissionRequester.request()) {
            this.retryLocationRequest()
        }
    }

    fun cancel() {
        // The flag is set first, so callbacks that test it stop even if they race with the
        // cancelRequest call below.
        cancelled = true
        AppUtils.runOnUiThread(HideWaitDialogRunnable(1, this))
        locationService.cancelRequest(locationRequest)
    }

    fun reset() {
        cancelled = false
    }

    /**
     * The map pairs each permission name with whether it was granted. On denial, the error dialog
     * runnable is posted before the permission runnable.
     */
    fun onPermissionStateChange(result: Map<String, Boolean>) {
        val permissionState = PermissionResult(result)

        if (cancelled) {
            return
        }
        if (permissionState.isGranted()) {
            retryLocationRequest()
        } else {
            AppUtils.runOnUiThread(ErrorDialogRunnable(this))
            AppUtils.runOnUiThread(CurrentPositionPermissionRunnable(this))
        }
    }

    fun retryLocationRequest() {
        if (cancelled) {
            return
        }
        AppUtils.runOnUiThread(ShowWaitDialogRunnable(this))
        // A new listener starts with retried false, so each call here allows one fresh retry. The
        // first attempt waits 10 000 ms.
        val request = LocationRequest2(MyLocationServiceListener())
        request.timeout = 10000L
        locationService.cancelRequest(locationRequest)
        locationRequest = request
        locationService.requestLocation(locationRequest)
    }

    fun setHandleLocationServiceError(handleLocationServiceError: Boolean): CurrentPositionResolver {
        this.handleLocationServiceError = handleLocationServiceError
        return this
    }

    fun setShowErrorDialog(showErrorDialog: Boolean): CurrentPositionResolver {
        this.showErrorDialog = showErrorDialog
        return this
    }

    fun setShowWaitDialog(showWaitDialog: Boolean): CurrentPositionResolver {
        this.showWaitDialog = showWaitDialog
        return this
    }

    companion object {}

    inner class MyLocationServiceListener : LocationCallback {
        /**
         * Shared by onError and onTimeout, so a retry after a no-service error leaves none for a
         * later timeout.
         */
        var retried = false

        override fun onError(type: LocationCallback.ErrorType) {
            // Only the first ERR_NO_SERVICE error is retried. Any other error type, or a second
            // no-service error, goes to the error runnables.
            if (!this.retried && type == LocationCallback.ErrorType.ERR_NO_SERVICE) {
                this.retried = true
                activity.lifecycleScope.launch {
                    try {
                        // Sleeping on the IO dispatcher keeps the one-second wait off the main
                        // thread.
                        withContext(Dispatchers.IO) {
                            Thread.sleep(1000L)
                        }
                    } catch (e: InterruptedException) {
                        // an interrupted wait still goes on with the retry
                    }
                    if (!cancelled) {
                        val request =
                            LocationRequest2(this@MyLocationServiceListener)
                        request.timeout = 10000L
                        locationService.cancelRequest(locationRequest)
                        locationRequest = request
                        locationService.requestLocation(locationRequest)
                    }
                }
            } else {
                // Posted in this order: hide the wait dialog, show the error dialog, then report
                // the service error.
                AppUtils.runOnUiThread(HideWaitDialogRunnable(1, this@CurrentPositionResolver))
                AppUtils.runOnUiThread(ErrorDialogRunnable(this@CurrentPositionResolver))
                AppUtils.runOnUiThread(LocationServiceErrorRunnable(this@CurrentPositionResolver))
            }
        }

        override fun onLocationFound(loc: GeoPositioning) {
            activity.lifecycleScope.launch {
                val location =
                    LocationReverseLookup.createLocation(
                        activity,
                        loc.point,
                        LocationType.CURRENT_POS,
                        LocationUtils.getAccuracyInMeters(loc)
                    )
                // The wait dialog is hidden before the updater is posted, and both run only after
                // the reverse lookup finishes.
                AppUtils.runOnUiThread(HideWaitDialogRunnable(1, this@CurrentPositionResolver))
                AppUtils.runOnUiThread(CurrentPositionUpdater(this@CurrentPositionResolver, location))
            }
        }

        override fun onTimeout() {
            if (cancelled) {
                return
            }
            // For example, the first timeout after 10 000 ms leads to one retry with a 20 000 ms
            // timeout. A second timeout ends here with the timeout error runnables.
            if (this.retried) {
                AppUtils.runOnUiThread(HideWaitDialogRunnable(1, this@CurrentPositionResolver))
                AppUtils.runOnUiThread(ErrorDialogRunnable(this@CurrentPositionResolver))
                AppUtils.runOnUiThread(TimeoutErrorRunnable(this@CurrentPositionResolver))
                return
            }
            this.retried = true
            val request = LocationRequest2(this)
            request.timeout = 20000L
            locationService.cancelRequest(locationRequest)
            locationRequest = request
            locationService.requestLocation(locationRequest)
        }

    }

}
