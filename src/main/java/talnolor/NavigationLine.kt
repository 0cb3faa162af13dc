package talnolor

import kotlinx.serialization.Serializable

/** One instruction of a GIS route: its icon name, instruction text, street, distance in metres and messages. */
@Serializable
data class NavigationLine(
    val name: String? = null,
    val instruction: String? = null,
    val street: String? = null,
    val distance: Int = -1,
    override val messages: List<Message> = emptyList(),
) : ChildMessageItem
