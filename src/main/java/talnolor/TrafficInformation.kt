/*
 * A serializable model with a list of GisPoint polylines and a list of contextually serialized
 * Location markers, both empty by default.
 */
package talnolor

import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames is an experimental API, and it lets JSON input under the key segments fill polylines.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("de.talnolor.model.TrafficInformation")
data class TrafficInformation(
    @JsonNames("segments")
    val polylines: List<GisPoint> = emptyList(),
    val marker: List<@Contextual Location> = emptyList()
) {
    class Builder {
        var polylines: Any = emptyList<Any>()
        val marker = ArrayList<Any?>()
    }
}
