/*
 * Serializable pairing of a ContentType with optional string content.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
data class Content(
  val type: ContentType,
  val content: String?,
)
