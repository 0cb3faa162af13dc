package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder

/**
 * The live map's focus on one target (a followed vehicle or location): while it is enabled and
 * active the map zooms to the target.
 */
class LiveMapFocus(val mapViewModel: MapViewModel) {
    class Target() {
        var location: Location? = null

        /** A followed vehicle. */
        var journey: MatchingJourney? = null

        constructor(journey: MatchingJourney) : this() {
            this.journey = journey
        }

        /** Where the target is: the location, else the vehicle's position. */
        val position: GeoPoint?
            get() = location?.geoPoint ?: journey?.journey?.position
    }

    private val _focusEvents = MutableLiveData<Target?>()
    val focusEvents: LiveData<Target?> = _focusEvents
    private val _zoom = MutableLiveData<ZoomPositionBuilder?>()
    val zoom: LiveData<ZoomPositionBuilder?> = _zoom
    var enabled = true
    private var target: Target? = null

    fun isActive(): Boolean = target != null

    fun setTarget(target: Target?) {
        this.target = target
        _focusEvents.value = target
        _zoom.value = target?.position?.let { ZoomPositionBuilder().setBoundsValue(it).setIsAnimated(true) }
    }

    /** Following is on while the focus is enabled. */
    val followEnabled: Boolean
        get() = enabled

    /** The target the map follows; null ends the following. */
    fun setFollowTarget(target: Target?) {
        setTarget(target)
        if (target == null) {
            mapViewModel.layerStateFlow.value = MapLayerState.NORMAL
        }
    }

    /** The map follows the target from now on. */
    fun startFollowing(target: Target?) {
        setTarget(target)
        mapViewModel.layerStateFlow.value = if (target != null) MapLayerState.FOLLOW else MapLayerState.NORMAL
    }

    /** The map shows the target once at the zoom level, without following it. */
    fun showJourney(target: Target, zoom: Int) {
        _zoom.value = target.position?.let {
            ZoomPositionBuilder().setBoundsValue(it).setZoomValue(zoom.toFloat()).setIsAnimated(true)
        }
    }
}

/** The live map's focus under the name the journey flyout follows a vehicle by. */
typealias FollowTrainHandler = LiveMapFocus
