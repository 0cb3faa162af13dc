/*
 * Serializable pair of optional strings, earlier and later, both null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.PartialSearchContext")
data class PartialSearchContext(
    val earlier: String? = null,
    val later: String? = null
)
