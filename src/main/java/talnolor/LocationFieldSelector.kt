package talnolor

import androidx.fragment.app.FragmentActivity

/**
 * The trip planner's location fields (100 the start, 200 the target): a location picked for one of
 * them goes into the planner's request, and the request is then handed to the resolve handler,
 * which starts it as the planner's search trigger says; the current position is handed on only
 * once its fix resolves it, so setting it (the planner's start) asks for nothing yet.
 */
class LocationFieldSelector(
    val activity: FragmentActivity,
    val requestHolder: RequestHolder<NavigationConfig>,
    val resolveHandler: ConnectionRequestFragment.ResolveHandler
) {
    /** The field the next picked location is for. */
    var focusedLocationId = 100

    /** The field a configuration preselects (the screen's name for [focusedLocationId]). */
    var selectedLocationIdentifier: Int
        get() = focusedLocationId
        set(value) { focusedLocationId = value }

    fun setLocation(id: Int, location: Location?) {
        val request = requestHolder.current
        requestHolder.update(if (id == 100) request.copy(start = location) else request.copy(target = location))
        // The other field is the next one to fill.
        focusedLocationId = if (id == 100) 200 else 100
        if (location != null && location.type != LocationType.CURRENT_POS) resolveHandler.onResolved()
    }
}
