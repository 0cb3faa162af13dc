/*
 * Acts on its argument according to viewID: with 0 it passes the argument as a FlyoutState2 to the
 * ComposeFlyout in extra and returns Unit; any other viewID reads a start location name from
 * SearchRequestParams.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.map.screen.ComposeFlyout

class FlyoutOrStationNameFunction(
    val viewID: Int,
    val extra: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (viewID) {
            0 -> { // set flyout state
                val newState: FlyoutState2 = p1 as FlyoutState2
                (extra as ComposeFlyout).setState(newState)
                return Unit
            }
            else -> { // name of the start location, for stations or if configured for all locations
                val global = p1 as SearchRequestParams?
                extra as LocationNameSource
                val location = global?.startLocation ?: return null
                // Null params or a missing start location give null; a non-station location gives
                // its name only when MainConfig enables location names.
                return if (location.type == LocationType.STATION || MainConfig.instance.useLocationNames()) location.name else null
            }
        }
    }
}
