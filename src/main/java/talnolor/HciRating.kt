/*
 * Serializable data holder for a rating, tying an optional journey, location and user position to
 * a list of rating values and plain string identifiers and timestamps.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRating")
class HciRating(
    var jny: Journey? = null,
    var loc: HciLocation? = null,
    var uPos: Coordinate? = null,
    var valueL: List<HciRatingValue> = emptyList(),
    var date: String? = null,
    var jid: String? = null,
    var lid: String? = null,
    var time: String? = null,
    var uId: String? = null
)
