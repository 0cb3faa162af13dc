/*
 * Serializable holder for a provider's booking id, ticket id and further ids; each field has a
 * default, so any of them may be absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.ProviderReferenceIds")
data class ProviderReferenceIds(

    @SerialName("bookingId")
    val bookingId: String? = null,

    @SerialName("ticketId")
    val ticketId: String? = null,

    @SerialName("other")
    val other: List<String> = emptyList()
)
