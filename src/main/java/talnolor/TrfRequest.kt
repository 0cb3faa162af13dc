package talnolor

import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result.
 */
@Serializable
class TrfRequest(
    /** Tariff attributes as JSON, such as the travel card of the rider. */
    val jsonAttributes: String? = null,
)
