/*
 * Serializes a JsonArray as a plain list of JSON elements, handing each element to JsonElement's
 * serializer. Both directions first pass the encoder or decoder to JsonFormatChecks. The
 * descriptor is the list serializer's own descriptor under the JsonArray serial name.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * A serializer for [JsonArray].
 */
object JsonArraySerializer : KSerializer<JsonArray> {

    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        JsonFormatChecks.checkDecoder(decoder)
        // The decoded List is wrapped in a JsonArray. On encoding, the array is passed as it is,
        // because JsonArray is a List of JsonElement.
        return JsonArray(ListSerializer(JsonElement.serializer()).deserialize(decoder))
    }

    override fun serialize(
        encoder: Encoder,
        value: JsonArray
    ) {
        JsonFormatChecks.checkEncoder(encoder)
        ListSerializer(JsonElement.serializer()).serialize(encoder, value)
    }
}

object JsonArrayDescriptor : SerialDescriptor by ListSerializer(
    JsonElement.serializer()
).descriptor {
    /**
     * Only the name is overridden; kind and elements come from the delegated list descriptor.
     */
    override val serialName: String = "kotlinx.serialization.json.JsonArray"
}
