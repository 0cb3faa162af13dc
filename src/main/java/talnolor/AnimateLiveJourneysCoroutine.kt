/*
 * Reconciles the manager's journey markers with a new keyed set of journeys, then zooms the map
 * and stops a pending animation. Keys are split into removed, kept and added by set differences
 * against the marker map, and each group is handled in turn, with a cancellation check between
 * phases. Zooming needs at least two live connection or journey points plus non-empty filter
 * points.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class AnimateLiveJourneysCoroutine(
    private val manager: AnimationManager,
    private val viewModels: Map<String, MatchingJourney>,
    private val mapViewModel: MapViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without an icon factory nothing is done, not even cancelling the pending animation.
        val iconFactory = manager.iconFactory ?: return

        val markersMap = this.manager.markers
        // Example: markers {A,B} and view models {B,C} give removed {A}, updated {B}, added {C}.
        val removedKeys = markersMap.keys - this.viewModels.keys
        val updatedKeys = markersMap.keys intersect viewModels.keys
        val addedKeys = viewModels.keys - markersMap.keys
        scope.ensureActive()

        // Markers whose journeys are no longer part of the update
        for (key in removedKeys) {
            // Removed keys are handed to followMarker rather than deleted here; a null lookup is
            // skipped.
            manager.markers[key]?.let { marker ->
                manager.followMarker(marker, key)
            }
        }
        scope.ensureActive()

        // Update icons for markers that are still present
        for (key in updatedKeys) {
            manager.markers[key]?.let { marker ->
                val viewModel = viewModels[key]
                manager.updateMarkerIcon(marker, viewModel, iconFactory)
            }
        }
        scope.ensureActive()

        // Add new markers for added keys
        for (key in addedKeys) {
            val viewModel = viewModels[key]
            manager.addJourneyMarker(viewModel, iconFactory)
        }
        scope.ensureActive()

        // Zoom to the live data once enough points are known
        val jf = manager.journeyFilter
        if (jf != null) {
            val geoPoints = ArrayList<GeoPoint>()

            if (jf.isConnectionLive) {
                val connData = jf.connectionMapData?.get()
                if (connData != null) {
                    geoPoints.addAll(ConnectionJourneyFilter.collectGeoPoints(connData))
                }
            }
            if (jf.isJourneyLive) {
                val jrnyData = jf.journeyMapData?.get()
                if (jrnyData != null) {
                    geoPoints.addAll(ConnectionJourneyFilter.collectGeoPoints(jrnyData))
                }
            }

            // Two points from the live data are needed; the filter's own points are then added so
            // the bounds cover both.
            if (geoPoints.size >= 2) {
                val filterPoints = jf.geoPoints
                if (filterPoints.isNotEmpty()) {
                    val allPoints = geoPoints + filterPoints
                    val zoomPosition = ZoomPositionBuilder()
                        .setBoundsValue(*allPoints.toTypedArray())
                    mapViewModel.zoomTo(zoomPosition)
                }
            }
        }
        scope.coroutineContext.ensureActive()

        // Stop a running animation
        val animation = manager.pendingAnimation
        val job = animation.job
        // The job is cancelled only when a target is also set.
        if (job != null && animation.target != null) {
            job.cancel(null)
        }
    }
}
