package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so the class can be renamed or moved without changing the serialized
 * type name.
 */
@Serializable
@SerialName("de.talnolor.planner.TripPlannerConfiguration")
open class TripPlannerConfiguration(open var nextLocation: Int? = null, open var autoStartSearch: Boolean = false, open var offline: Boolean = false) {
    /** The three values under the names the planner screens read them by. */
    val isAutoStartSearch: Boolean get() = autoStartSearch
    val isOffline: Boolean get() = offline
    val nextLocationIdentifier: Int? get() = nextLocation

    /** The setters the app's links call from Kotlin (Java reaches the properties' own); the main activity's trip intent sets the search start as setDepart. */
    @JvmName("startSearch")
    fun setAutoStartSearch(autoStartSearch: Boolean) { this.autoStartSearch = autoStartSearch }
    @JvmName("searchOffline")
    fun setOffline(offline: Boolean) { this.offline = offline }
    fun setDepart(startSearch: Boolean) { autoStartSearch = startSearch }
}
