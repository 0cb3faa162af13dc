/*
 * Serializable planner configuration whose nextLocation, autoStartSearch and offline overrides
 * read and write @Transient backing fields. Those three values are therefore left out of the
 * serialized form and come back as their defaults (null, false, false); the other properties are
 * serialized.
 */
package talnolor

import de.talnolor.maps.component.ZoomPositionBuilder
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MapPlannerConfiguration(
    @Transient
    private var _nextLocation: Int? = null,
    @Transient
    private var _autoStartSearch: Boolean = false,
    @Transient
    private var _offline: Boolean = false,
    var showRequestHeader: Boolean = true,
    var locationToShow: Location? = null,
    var positionToZoom: ZoomPositionBuilder? = null,
    var showLocationAnimating: Boolean = false,
    var importantRequestParams: Boolean = true,
) : TripPlannerConfiguration() {
    override var nextLocation: Int?
        get() = _nextLocation
        set(value) { _nextLocation = value }

    override var autoStartSearch: Boolean
        get() = _autoStartSearch
        set(value) { _autoStartSearch = value }

    override var offline: Boolean
        get() = _offline
        set(value) { _offline = value }
}
