/*
 * Runs a one-shot connection search from the device's current position to a chosen location and
 * shows the first result on the map. requestAround builds a QuickWalkRequestJob and runs it on a
 * new thread. There, run turns map location on, starts the position resolver and blocks on a
 * latch. The job gets the position in onResult and starts a ConnectionRequest with itself as
 * callback; onConnectionsChanged or onError then ends the wait. cancel sets the job's flag,
 * cancels its pending task and releases the latch, and location is turned off again once run
 * returns.
 */
package talnolor

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.DateTimeUtils
import talnolor.ConnectionRequest.SearchRequest
import talnolor.ConnectionRequest.SearchResponse
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch

/**
 * Fuehrt Schnellweg-Anfragen vom aktuellen Standort zu einem Ziel durch.
 *
 * @see CurrentPositionResolver
 * @see ConnectionRequest
 */
class QuickWalkController(
    val activity: FragmentActivity,
    val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    val mapViewModel: MapViewModel
) {
    /**
     * The most recently started job, or null after cancel; cancel acts only on this job.
     */
    var requestJob: QuickWalkRequestJob? = null

    class QuickWalkRequestJob(
        private val activity: FragmentActivity,
        private val destination: Location,
        private val mapViewModel: MapViewModel,
        activityResultLauncher: ActivityResultLauncher<Array<String>>,
    ) : Runnable, CancelableTask2, ConnectionRequest.Callback {
        var pendingRequest: ConnectionRequest? = null
        /**
         * Set by the controller's cancel; once true, the callbacks skip their work but still
         * release the latch.
         */
        var cancelled = false
        /**
         * The job passes itself as the result receiver with request id 0, and the resolver's own
         * dialogs are off, so failures reach the user through postMessage.
         */
        val positionResolver = CurrentPositionResolver(
            activity,
            activityResultLauncher,
            null,
            this,
            0
        )
            .setShowWaitDialog(false)
            .setShowErrorDialog(false)
        /**
         * Single-count latch that run waits on; any path that ends the job counts it down, and
         * extra countDown calls have no effect.
         */
        val doneLatch = CountDownLatch(1)

        /**
         * Releases run as cancel does, but without setting cancelled or stopping a pending
         * request.
         */
        fun onCancel() {
            doneLatch.countDown()
        }

        override fun onConnectionsChanged(
            request: SearchRequest,
            connections: SearchResponse?
        ) {
            // Only a full search answer with at least one connection is shown; other request
            // kinds, null or empty answers just release the latch.
            if (!cancelled && request == SearchRequest.SEARCH && connections != null && !connections.connections.isEmpty()) {
                mapViewModel.select(null)
                val connection = connections.firstConnection
                // Adding to the map is asynchronous and the latch is released without waiting for
                // it; zoom happens only when the add returns a non-null result.
                mapViewModel.viewModelScope.launch {
                    val addConnectionResult = mapViewModel.addToMapAsync(connection).await()
                    if (addConnectionResult != null) {
                        mapViewModel.zoom(addConnectionResult)
                    }
                }
                val section: ConSection? = connection.sections.firstOrNull()
                // The detailed connection view opens only when the first section is a
                // GisConSection; with no sections this is null and is skipped.
                if (section is GisConSection) {
                    mapViewModel.showConnection(
                        connection,
                        ConnectionFocus(0),
                        true,
                        true,
                        true
                    )
                }
            }
            doneLatch.countDown()
        }

        override fun onError(request: RequestError) {
            doneLatch.countDown()
            mapViewModel.postMessage(de.talnolor.android.R.string.haf_map_notification_quick_walk_error)
        }

        override fun onResult(requestId: Int, loc: Location?) {
            val origin = loc
            // A null position counts as a failure: the user is told, and the job ends without a
            // search.
            if (origin == null) {
                mapViewModel.postMessage(de.talnolor.android.R.string.haf_map_notification_quick_walk_error)
                doneLatch.countDown()
            } else if (!cancelled) {
                val settings: NavigationConfig = NavigationConfig(
                    origin,
                    this.destination,
                    DateTimeUtils.nowAsSystemDateTime(),
                    requestScenario = "RQ_QUICK_WALK"
                )
                // Stored so that an interrupt in run or the controller's cancel can stop its task;
                // the latch stays closed until this request calls back.
                pendingRequest =
                    ConnectionRequest(ContextRequester.forActivity(activity), settings).apply {
                        setCallback(this@QuickWalkRequestJob)
                    }
                val request = pendingRequest
                request?.start()
            } else {
                // Cancelled before the position arrived, so no search is started and run is simply
                // released.
                doneLatch.countDown()
            }
        }

        override fun run() {
            mapViewModel.setLocationEnabled(true)
            // The position lookup runs on its own thread, so this thread only waits on the latch.
            positionResolver.startOnNewThread()
            try {
                doneLatch.await()
            } catch (e: InterruptedException) {
                // Interrupting the job's thread cancels any search that is still running.
                pendingRequest?.task?.cancel()
            } finally {
                mapViewModel.setLocationEnabled(false)
            }
        }

    }

    /** Cancels the running quick walk search, if any. */
    fun cancel() {
        requestJob?.let {
            // The flag is set first so that callbacks arriving after the task is cancelled do
            // nothing; then the waiting thread is released.
            it.cancelled = true
            it.pendingRequest?.task?.cancel()
            it.doneLatch.countDown()
        }
        requestJob = null
    }

    /** Searches a walk from the current position to the location, on a background thread. */
    fun requestAround(location: Location) {
        val job = QuickWalkRequestJob(activity, location, mapViewModel, activityResultLauncher)
        requestJob = job
        // Each request gets a fresh thread because run blocks until the latch opens.
        Thread(job).start()
    }
}
