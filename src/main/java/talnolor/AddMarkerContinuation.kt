/*
 * Adds a map marker for one journey, stacks it by the first free slot in the manager's slot list,
 * marks that slot taken and files the marker under the journey's id; a hidden map or detached
 * fragment stops it first.
 */
package talnolor

import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.marker.MapMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddMarkerContinuation(
    private val animationManager: AnimationManager,
    private val journeyParams: NearbyJourneyParams,
    private val journeyInfo: MatchingJourney,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val markers = animationManager.pendingMarkers
        if (!isVisible(animationManager.liveMapConfig, animationManager.liveMapState, animationManager.liveMapFilter)) {
            return
        }
        val mapComponent = animationManager.mapComponent
        val mapFragment = mapComponent.mapFragment
        if (mapFragment == null || !mapFragment.isAdded) {
            return
        }
        val marker: MapMarker = mapComponent.addMarker(journeyParams) ?: return
        // Reuses the first free (false) slot, else appends; with three taken slots the index is 3
        // and the z-index is 2503 + 3/256.
        var index = markers.indexOf(false)
        if (index < 0) {
            index = markers.size
        }
        withContext(
            Dispatchers.Main,
            AddMarkerBlock(
                -1,
                journeyInfo,
                null,
                marker,
                animationManager
            )
        )
        // Each slot gets its own small offset so markers stack above the base layer in slot order
        marker.setZIndex(2503f + index/256f)

        // index equals size only when appending, where an indexed set would be out of range.
        if (index == markers.size) {
            markers.add(true)
        } else {
            markers[index] = true
        }
        // Journeys without a reference id still take a slot but are not stored under any key.
        journeyInfo.journey.reference?.id?.let { key ->
            animationManager.markers[key] = marker
        }
    }
}
