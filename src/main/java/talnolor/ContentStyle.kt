package talnolor

import kotlinx.serialization.Serializable

/** How a [Location]'s details are laid out: the template kind and its named values. */
@Serializable
data class ContentStyle(val kind: Kind, val properties: Map<String, String>) {
    enum class Kind { BOOKEE, STATION, POI }
}
