/*
 * Serializable booking-state properties whose fields all default to null, so keys missing from the
 * input decode without error.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Overrides usage from BaseModel; the serial name fixes how this type is identified when encoded.
 */
@Suppress("PropertyName")
@Serializable
@SerialName("de.talnolor.spf.service.IokiBookingStateResponseProperties")
data class IokiBookingStateResponseProperties(
    val startTime: String? = null,
    val endTime: String? = null,
    val providedReferenceIds: ProvidedReferences? = null,
    val bookee: Bookee? = null,
    override val usage: Usage? = null,
    val cancellation: Cancellation? = null
) : BaseModel()
