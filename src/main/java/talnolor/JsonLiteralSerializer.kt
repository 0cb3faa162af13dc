/*
 * Handles JsonLiteral only through JSON decoders and encoders: decoding reads a whole JSON element
 * and requires it to be a literal, and encoding chooses the first primitive type the literal's
 * text parses as.
 */
package talnolor

object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "kotlinx.serialization.json.JsonLiteral",
        PrimitiveKind.STRING
    )
    override fun deserialize(decoder: Decoder): JsonLiteral {
        val element = asJsonDecoder(decoder).decodeJsonElement()
        if (element is JsonLiteral) {
            return element
        }
        // Any other element kind, such as an object or array, fails here with offset -1 and the
        // element's text as input.
        throw JsonDecodingException(
            -1,
            "Unexpected JSON element, expected JsonLiteral, had " + element::class,
            element.toString()
        )
    }

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        asJsonEncoder(encoder)
        val isString = value.isString
        val content = value.content
        // Quoted literals are always written as strings, so a quoted "42" stays a string.
        if (isString) {
            encoder.encodeString(content)
            return
        }
        // A literal carrying an inline descriptor is written as a string through that inline
        // encoder.
        val inlineDescriptor = value.coerceToInlineType
        if (inlineDescriptor != null) {
            val child = encoder.encodeInline(inlineDescriptor)
            child.encodeString(content)
            return
        }
        // Order matters: Long first, then ULong, then Double, then true or false; text matching
        // none of these is written as a string.
        val intContent = content.toLongOrNull()
        if (intContent != null) {
            encoder.encodeLong(intContent)
            return
        }
        val uContent = content.toULongOrNull()
        if (uContent != null) {
            // Values above Long.MAX_VALUE go out through the ULong descriptor as their bit
            // pattern, e.g. 18446744073709551615 becomes the Long -1.
            encoder.encodeInline(ULong.serializer().descriptor).encodeLong(uContent.toLong())
            return
        }
        val doubleContent = content.toDoubleOrNull()
        if (doubleContent != null) {
            encoder.encodeDouble(doubleContent)
            return
        }
        val boolean = when (content) {
            "true" -> true
            "false" -> false
            else -> null
        }
        if (boolean != null) {
            encoder.encodeBoolean(boolean)
        } else {
            encoder.encodeString(content)
        }
    }
}
