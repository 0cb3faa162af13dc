package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A stop a trip search must pass (viaLocL): its location, the minutes spent there and how it is
 * passed.
 */
@Serializable
class ViaLocation {
    var loc: HciLocation? = null
    @SerialName("min")
    var dur: Int = 0
    var stat: ViaStatus = ViaStatus.EXR
}

/** The via stop under the name the request options builder gives it. */
typealias ViaStop = ViaLocation
