package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes LocationGroup through its surrogate. A group given only by its id is the group
 * of the map commons under that id.
 */
object LocationGroupSerializer : KSerializer<LocationGroup> {

    /** The groups of the map commons by id. */
    val groups = LinkedHashMap<String, LocationGroup>()

    override val descriptor: SerialDescriptor = LocationGroupSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): LocationGroup {
        val s = decoder.decodeSerializableValue(LocationGroupSurrogate.serializer())
        val known = groups[s.id]
        if (known != null && s.url == null && s.locationLayer.isEmpty() && !s.useGeoFeatureRequest) return known
        return LocationGroup(s.url, s.id, s.locationLayer, s.useGeoFeatureRequest)
    }

    override fun serialize(encoder: Encoder, value: LocationGroup) {
        encoder.encodeSerializableValue(LocationGroupSurrogate.serializer(),
            LocationGroupSurrogate(value.url, value.groupId, value.locationLayer, value.useGeoFeatureRequest))
    }
}

/** The map configuration registers the groups of its commons here. */
typealias LocationGroupRegistry = LocationGroupSerializer

@Serializable
@SerialName("LocationGroup")
private class LocationGroupSurrogate(
    val url: String? = null,
    val id: String,
    val locationLayer: List<LocationLayer> = emptyList(),
    val useGeoFeatureRequest: Boolean = false
)
