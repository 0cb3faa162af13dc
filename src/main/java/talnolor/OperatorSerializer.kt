/*
 * Decodes an Operator from JSON that holds either a bare primitive or a full object; encoding
 * always writes the full object form through the generated serializer.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

object OperatorSerializer : KSerializer<Operator> {

    override val descriptor: SerialDescriptor = Operator.serializer().descriptor

    override fun deserialize(decoder: Decoder): Operator {
        // Works only with JSON decoders; any other decoder fails this cast with a
        // ClassCastException.
        decoder as JsonDecoder
        val jsonElement = decoder.decodeJsonElement()
        val jsonPrimitive = (jsonElement as? JsonPrimitive)
        return if (jsonPrimitive != null) {
            // A primitive becomes the first constructor argument as text, with null for the
            // second; e.g. "X" gives Operator("X", null), and 5 gives "5".
            Operator(jsonPrimitive.content, null)
        } else {
            decoder.json.decodeFromJsonElement(Operator.serializer(), jsonElement)
        }
    }

    override fun serialize(encoder: Encoder, value: Operator) {
        encoder.encodeSerializableValue(Operator.serializer(), value)
    }
}
