/*
 * Maps a boolean array to one string value and back, keeping one character for each element.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a day bitfield as a string of '0' and '1', one character per day. */
object BitfieldSerializer : KSerializer<BooleanArray> {
    override val descriptor = PrimitiveSerialDescriptor("Bitfield", PrimitiveKind.STRING)

    /**
     * Only '1' counts as set, and any other character reads as false, so "1x0" decodes to true,
     * false, false.
     */
    override fun deserialize(decoder: Decoder): BooleanArray = decoder.decodeString().map { it == '1' }.toBooleanArray()

    override fun serialize(encoder: Encoder, value: BooleanArray) =
        encoder.encodeString(value.joinToString("") { if (it) "1" else "0" })
}
