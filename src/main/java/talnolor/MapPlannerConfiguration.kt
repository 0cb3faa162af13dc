package talnolor

import de.talnolor.maps.component.ZoomPositionBuilder
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The three fields marked transient are not serialized, so next location, auto start and offline
 * reset to their defaults after decoding.
 */
@Serializable
class MapPlannerConfiguration(
    @Transient
    private var nextLocation2: Int? = null,
    @Transient
    private var autoStartSearch2: Boolean = false,
    @Transient
    private var offline2: Boolean = false,
    var showRequestHeader: Boolean = true,
    var locationToShow: Location? = null,
    var positionToZoom: ZoomPositionBuilder? = null,
    var showLocationAnimating: Boolean = false,
    var importantRequestParams: Boolean = true,
) : TripPlannerConfiguration() {
    /**
     * These overrides route the base-class properties to the transient fields above.
     */
    override var nextLocation: Int?
        get() = nextLocation2
        set(value) { nextLocation2 = value }

    override var autoStartSearch: Boolean
        get() = autoStartSearch2
        set(value) { autoStartSearch2 = value }

    override var offline: Boolean
        get() = offline2
        set(value) { offline2 = value }
}
