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
) {
    // The circle's members under the names the walk circles' provider reads them by: a radius in
    // meters, else the walking minutes it is derived from.
    val labelResName: String? get() = textResName
    val radius: Float get() = meterRadius
    val radiusFactor: Float get() = minuteRadius
    val minZoom: Float get() = minZoomLevel
    val maxZoom: Float get() = maxZoomLevel
}
