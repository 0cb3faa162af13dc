/*
 * One callback for two owners, chosen by kind. Kind 0 treats the owner as a MapScreenFragment and
 * the value as a Location; any other kind treats the owner as a BaseFragment3 and the value as a
 * Boolean. A mismatched owner or value fails the cast.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.GeoUtils

class MapCallbackLambda(val owner: TalnolorFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val location = o as Location?
                val h = location?.geoPoint
                val f = owner as MapScreenFragment
                // Inside the rect, the pending nearby-journey event is consumed, the params and
                // selection are cleared and the view is reset before the location is selected with
                // true.
                if (GeoUtils.isPointInRect(h, f.getMapViewModel().lowerLeft.value)) {
                    val model = f.getMapViewModel()
                    val event = model.nearbyJourneyEvents.value
                    val parms = event?.consume()
                    model.setNearbyJourneyParams(null)
                    model.select(null)
                    model.resetView()
                    f.getMapViewModel().select(location, true)
                } else {
                    // A null location or geoPoint shows the GPS-not-found text; a point outside
                    // the rect shows the outside-position text.
                    f.getMapViewModel().showNotification(if (h == null) R.string.haf_gps_not_found else R.string.haf_map_notification_position_outside)
                }
            }
            else -> {
                val booleanValue = o as Boolean
                val stateHolder = (owner as BaseFragment3).getStateHolder()
                // With true, the state copy takes currentSelection's value; with false, selection
                // becomes null. copy keeps every other state field.
                stateHolder.setState(
                    stateHolder.getState().copy(selection = if (booleanValue) stateHolder.currentSelection.value else null)
                )
            }
        }
    }
}
