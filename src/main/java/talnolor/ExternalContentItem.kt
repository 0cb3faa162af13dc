package talnolor

import kotlinx.serialization.Serializable

/**
 * A piece of an HCI external content: its kind and the link or data it holds.
 */
@Serializable
class ExternalContentItem(
    val type: BoType? = null,
    val content: String? = null,
)
