/*
 * Serializable pair of a key and its tags, written under the serial name "container".
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("container")
class TaggedContainer(
    val key: String,
    val tags: List<Tag>,
)
