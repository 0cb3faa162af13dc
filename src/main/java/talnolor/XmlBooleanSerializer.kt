/*
 * Reads and writes Boolean values as XML-style strings.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object XmlBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("xmlBoolean", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Boolean {
        // Matching is exact and case-sensitive. "1" gives true, while "TRUE" or "yes" throws
        // NumberFormatException.
        return when (val string = decoder.decodeString()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> throw NumberFormatException("Invalid boolean value: $string")
        }
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        // Only the words are written, so a "1" read in is written back as "true".
        if (value) {
            encoder.encodeString("true")
        } else {
            encoder.encodeString("false")
        }
    }
}
