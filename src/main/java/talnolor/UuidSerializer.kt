/*
 * Writes a Uuid as its string form and reads it back by assembling two 64-bit halves from fixed
 * slices of a 36-character string.
 */
package talnolor

object UuidSerializer : KSerializer<Uuid> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Uuid {
        val string = decoder.decodeString()
        require(string.length == 36) { "Expected a 36-char string in the standard uuid format." }
        var upperHex: Long = s86.b(string, 0, 8)
        // The characters at 8, 13, 18 and 23, the dashes of the standard layout, go to jbd.a and
        // never enter the value. Each 4-character slice is shifted in by 16 bits and the
        // 12-character tail by 48.
        jbd.a(8, string)
        upperHex = upperHex shl 16 or s86.b(string, 9, 13)
        jbd.a(13, string)
        upperHex = upperHex shl 16 or s86.b(string, 14, 18)
        jbd.a(18, string)
        var lowerHex: Long = s86.b(string, 19, 23)
        jbd.a(23, string)
        lowerHex = lowerHex shl 48 or s86.b(string, 24, 36)
        return if (upperHex == 0L && lowerHex == 0L) Uuid.NIL else Uuid(upperHex, lowerHex)
    }

    override fun serialize(encoder: Encoder, value: Uuid) {
        encoder.encodeString(value.toString())
    }

}
