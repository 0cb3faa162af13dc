package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The area selection of a geo feature request (geoSelect): the rectangle searched in.
 */
@Serializable
class GeoFilter {
    @SerialName("rect")
    var boundingBox: Rect2? = null
}
