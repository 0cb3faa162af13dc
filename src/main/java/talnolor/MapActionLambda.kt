/*
 * Serves two map callbacks selected by mode. Mode 0 turns a location into its id through the map
 * component, and any other mode stores a configuration on the map screen and initializes it.
 */
package talnolor

import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.maps.data.MapConfiguration

class MapActionLambda(
    val target: androidx.fragment.app.f,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // The target must have the type that the mode expects, or the cast throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val result: Location = value as Location
                return GoogleMapComponent.locationIdOf(
                    target as GoogleMapComponent,
                    result
                )
            }
            else -> {
                val configuration: MapConfiguration? = value as MapConfiguration?
                val controller: MapScreenFragment = target as MapScreenFragment
                controller.configuration = configuration
                controller.initMapScreen(configuration!!)
                return Unit
            }
        }
    }
}
