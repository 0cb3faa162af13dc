package talnolor

import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result: a reference into a tariff result (ovwTrfRefL of a connection
 * or a location, the tariff items its overview shows): a whole fare set (type FS), a fare (F) or a
 * ticket (T), by their indexes.
 */
@Serializable
class OverwriteTrfRef(
    var type: String? = null,
    var fareSetX: Int? = null,
    var fareX: Int? = null,
    var ticketX: Int? = null,
)
