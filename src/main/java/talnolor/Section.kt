/*
 * Serializable section with a mode, a title and a list of items, stored under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.config.more.Section")
data class Section(
    val mode: SectionMode,
    val title: String,
    val items: List<MoreItem>,
)
