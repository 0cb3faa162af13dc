package talnolor

import kotlinx.serialization.Serializable

/** The altitudes of a GIS route in metres: total ascent, total descent, highest and lowest point. */
@Serializable
data class AltitudeInfo(
    val positiveAltitude: Int? = null,
    val negativeAltitude: Int? = null,
    val maximumAltitude: Int? = null,
    val minimumAltitude: Int? = null,
)
