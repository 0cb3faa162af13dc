/*
 * Converts a ColorValue to and from a '#'-prefixed hex string. Decoding accepts one to eight hex
 * digits: six or fewer are read as opaque RGB, and seven or eight as ARGB. Encoding always writes
 * eight zero-padded lowercase digits.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.regex.Pattern

class ColorAsStringSerializer : KSerializer<ColorValue> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ColorAsStringSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ColorValue {
        val s = decoder.decodeString()
        if (!Pattern.compile("#[0-9a-fA-F]{1,8}").matcher(s).matches()) {
            throw FieldException("Wrong color format: $s")
        }
        val hex = s.substring(1)
        val l = hex.toLong(16)
        // The hex digit count picks the case. "#F00" has 3 digits, giving 0xF00 OR 0xFF000000 =
        // 0xFF000F00, so short forms are not expanded per channel and always get full alpha.
        // "#80FF0000" has 8 digits and keeps its alpha of 0x80.
        return when (hex.length.toLong()) {
            in 1..6 -> ColorValue(l.toInt() or 0xFF000000.toInt())
            in 7..8 -> ColorValue(l.toInt())
            else -> throw NumberFormatException("Illegal number for color specification")
        }
    }

    override fun serialize(encoder: Encoder, value: ColorValue) {
        val argb = value.argb
        // Masking with 0xFFFFFFFF turns a negative Int such as 0xFF000000 into a positive Long, so
        // toString(16) gives eight digits and no minus sign.
        encoder.encodeString("#" + (argb.toLong() and 0xFFFFFFFF).toString(16).padStart(8, '0'))

    }
}
