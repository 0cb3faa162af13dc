/*
 * Serializes a ColorValue as a bare INT primitive: it writes the color field and wraps any decoded
 * int back into a ColorValue.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ColorIntSerializer : KSerializer<ColorValue> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ColorAsIntSerializer", PrimitiveKind.INT)

    /**
     * There is no range check, so any int read from the input becomes a ColorValue.
     */
    override fun deserialize(decoder: Decoder) = ColorValue(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: ColorValue) {
        encoder.encodeInt(value.color)
    }
}
