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
    override fun isAutoStartSearch() = autoStartSearch2

    override fun getNextLocation() = nextLocation2

    override fun isOffline() = offline2

    override fun setAutoStartSearch(autoStartSearch: Boolean) {
        autoStartSearch2 = autoStartSearch
    }

    override fun setNextLocation(nextLocation: Int?) {
        nextLocation2 = nextLocation
    }

    override fun setOffline(offline: Boolean) {
        offline2 = offline
    }
}
