/*
 * Serializes an Int as a primitive INT value, writing it straight to the encoder and reading it
 * straight back from the decoder with no conversion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PrimitiveSerialDescriptor

object IntSerializer : KSerializer<Int> {
    /**
     * Uses the serial name kotlin.Int with kind INT; the file-level suppression lets this reach
     * the library-internal PrimitiveSerialDescriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Int) =
        encoder.encodeInt(value)

    override fun deserialize(decoder: Decoder): Int =
        decoder.decodeInt()
}
