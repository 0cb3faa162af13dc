/*
 * Reads whether trip search is enabled from a map configuration.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

class TripSearchEnabledSelector : Function1<MapConfiguration, Boolean> {
    override fun invoke(it: MapConfiguration) = it.isTripSearchEnabled
}
