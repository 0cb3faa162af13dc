package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A search ring of an HCI request: its centre and its outer and inner distance in metres.
 */
@Serializable
class Ring {
    @SerialName("cCrd")
    var center: Coordinate? = null
    @SerialName("maxDist")
    var radius: Int = -1
    @SerialName("minDist")
    var interval: Int = 0
}

typealias GeoRing = Ring
