/*
 * Serializable offer request data with optional origin and destination addresses, a start time, a
 * message, a feature list and start and end locations, all defaulting to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type when serialized.
 */
@Serializable
@SerialName("de.talnolor.spf.service.GefosOfferRequestProperties")
data class GefosOfferRequestProperties(
    val centerName: String? = null,
    val startTime: String? = null,
    val street: String? = null,
    val city: String? = null,
    val destStreet: String? = null,
    val destCity: String? = null,
    val message: String? = null,
    val features: List<Feature>? = null,
    val start: SpfLocation? = null,
    val end: SpfLocation? = null
) : OfferRequestProperties()
