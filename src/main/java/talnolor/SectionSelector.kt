/*
 * Serializable section reference; missing fields become index -1 and id null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.SectionSelector")
data class SectionSelector(
    val secIndex: Int = -1,
    val secId: String? = null
)
