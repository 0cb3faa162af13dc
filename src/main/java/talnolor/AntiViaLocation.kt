package talnolor

import kotlinx.serialization.Serializable

/**
 * A stop a trip search must not pass (antiViaLocL): its location and how it is avoided.
 */
@Serializable
class AntiViaLocation {
    var loc: HciLocation? = null
    var stat: AntiViaStatus = AntiViaStatus.NCAVM
}

/** The anti-via stop under the name the request options builder gives it. */
typealias AntiViaStop = AntiViaLocation
