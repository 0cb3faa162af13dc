/*
 * Serializable weather settings under a fixed serial name, with every field starting off or null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIWeatherConfig")
class WeatherConfig {
    var enabled: Boolean = false
    var minZoom: Int? = null
    var refreshAfterDistance: Int? = null
    var refreshAfterElapsed: Int? = null
}
