/*
 * Serializes Char as a primitive of kind CHAR, passing each value straight to the encoder's
 * encodeChar or taking it from the decoder's decodeChar.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

public object CharSerializer : KSerializer<Char> {
    /**
     * Formats identify this type by the serial name kotlin.Char.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR)
    override fun deserialize(decoder: Decoder): Char {
        return decoder.decodeChar()
    }
    override fun serialize(encoder: Encoder, value: Char) {
        encoder.encodeChar(value)
    }
}
