/*
 * Acts as a callback whose behaviour depends on actionId. With 0, it selects a nearby location on
 * the controller, advances the navigator state and tracks the event. With any other id, it returns
 * a copy of the given request state that uses the target location.
 */
package talnolor

import de.talnolor.tracking.Webbug

class StationSelectAction(
    val actionId: Int,
    val myTarget: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (actionId) {
            0 -> {
                val nearbyItem = p1 as Location
                val fragment = myTarget as NearbyStationsController

                fragment.selectLocation(nearbyItem, false)

                val navigator = NavigationHelper.getNavigator(fragment)

                // The new state is the current selection count plus one, so with two selected
                // stations it becomes 3.
                navigator.setState(fragment.listState.selectionCount + 1)

                Webbug.trackEvent("nearby-station-selected")
                Unit
            }
            else -> {
                val lastToConfig = (p1 as StationRequestState).copy(location = myTarget as Location)

                lastToConfig
            }
        }
}
