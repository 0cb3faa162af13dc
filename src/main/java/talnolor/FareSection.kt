package talnolor

import kotlinx.serialization.Serializable

/**
 * The section of a connection a fare or an info box starts or ends at: its index among the
 * connection's sections, else its section id (Connection.findBySelector); -1 and null leave it unset.
 */
@Serializable
data class FareSection(
    val secIndex: Int = -1,
    val secId: String? = null,
)

/** A fare section under the name a fare set's serializer reads its start and target sections by. */
typealias Amount = FareSection
