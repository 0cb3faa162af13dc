package talnolor

import de.talnolor.data.GeoRect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The running live navigation's route bounds and the traveller's latest position on it, which the
 * live navigation map follows. The navigation publishes into the current tracker; without one
 * there is no live navigation to show.
 */
class LiveNavigationTracker {
    private val routeBounds = MutableStateFlow<GeoRect?>(null)
    private val centerPosition = MutableStateFlow<GeoPoint?>(null)

    /** The bounds of the navigated route, once known. */
    val bounds: Flow<GeoRect> = routeBounds.filterNotNull()

    /** The latest position of the traveller on the route. */
    fun getLatestCenterPosition(): Flow<GeoPoint> = centerPosition.filterNotNull()

    fun updateBounds(bounds: GeoRect) {
        routeBounds.value = bounds
    }

    fun updatePosition(position: GeoPoint) {
        centerPosition.value = position
    }

    companion object {
        @Volatile
        private var current: LiveNavigationTracker? = null

        /** The tracker of the running live navigation, or null when none runs. */
        @JvmStatic
        fun getCurrent(): LiveNavigationTracker? = current

        /** Makes [tracker] the running live navigation's tracker (null when it ends). */
        @JvmStatic
        fun setCurrent(tracker: LiveNavigationTracker?) {
            current = tracker
        }
    }
}
