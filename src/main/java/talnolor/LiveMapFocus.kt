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
    class Target {
        var location: Location? = null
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
        _zoom.value = target?.location?.geoPoint?.let { ZoomPositionBuilder().setBoundsValue(it).setIsAnimated(true) }
    }
}

/** The live map's focus under the name the journey flyout follows a vehicle by. */
typealias FollowTrainHandler = LiveMapFocus
