/*
 * Serializes any JsonElement as a sealed kind. Decoding reads one element from the JSON decoder.
 * Encoding checks the encoder and then hands the value to the primitive, object or array
 * serializer that matches its runtime type.
 */
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
object JsonLenientMode : KSerializer<JsonElement> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", SerialKinds.Sealed, builder = JsonElementDescriptorBuilder())

    override fun deserialize(decoder: Decoder): JsonElement {
        return decoder.asJsonDecoder().decodeJsonElement()
    }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        encoder.verifyJsonEncoder()
        // The branch is chosen by runtime type, so ContentBase values go to the primitive
        // serializer; any other element subtype makes encoding fail with IllegalPayloadException.
        when (value) {
            is ContentBase -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
            else -> throw IllegalPayloadException()
        }
    }
}
