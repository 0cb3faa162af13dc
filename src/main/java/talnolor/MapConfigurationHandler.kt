/*
 * Stores a received map configuration on the screen, then initializes the screen with it; a null
 * throws after being stored.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

class MapConfigurationHandler(
    private val mapScreen: MapScreenFragment
) : Function1<MapConfiguration?, Unit> {

    override fun invoke(mapConfiguration: MapConfiguration?) {
        mapScreen.configuration = mapConfiguration
        mapScreen.initMapScreen(mapConfiguration!!)
    }
}
