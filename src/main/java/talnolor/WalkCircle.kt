package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A circle on a map.
 * Distance is defined either by meters or by minutes.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.WalkCircle")
public data class WalkCircle(
    val meterRadius: Float = 0f,
    val minuteRadius: Float = 0f,
    val minZoomLevel: Float,
    val maxZoomLevel: Float,
    val textResName: String? = null
)
