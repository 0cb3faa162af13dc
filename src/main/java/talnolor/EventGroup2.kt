/*
 * A serializable event group with an optional id, name and icon name. All three default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.request.events.EventGroup")
public data class EventGroup2(
    val id: String? = null,
    val name: String? = null,
    /** Optionaler Name des Bilds */
    val iconName: String? = null
) {

    /**
     * Prints the name EventGroup, not the Kotlin class name.
     */
    public override fun toString(): String =
        "EventGroup(id=$id, name=$name, iconName=$iconName)"

}
