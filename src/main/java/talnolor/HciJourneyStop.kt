package talnolor

import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result: a journey's call at a stop (the stop as an index into the
 * common location list, its scheduled and real-time times as [D]DHHmmss, its cancellations).
 */
@Serializable
class HciJourneyStop(
    var locX: Int? = null,
    var aTimeS: String? = null,
    var aTimeR: String? = null,
    var dTimeS: String? = null,
    var dTimeR: String? = null,
    var aCncl: Boolean = false,
    var dCncl: Boolean = false,
)
