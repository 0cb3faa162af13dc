/*
 * Serializer for untyped JSON scalars. Decoding yields a String, Boolean, Int, Long, Double or
 * JsonNull. Encoding writes strings, numbers and booleans back as JSON primitives and writes every
 * other value as null.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

object PrimitiveSerializer : KSerializer<Any> {
    private val elementSerializer = JsonPrimitive.serializer()
    override val descriptor: SerialDescriptor = elementSerializer.descriptor

    override fun deserialize(decoder: Decoder): Any {
        val element = elementSerializer.deserialize(decoder)

        // Quoted values stay strings, so "42" decodes as the String 42, not a number.
        val primitive = if (element is JsonNull) {
            null
        } else if (element.isString) {
            element.content
        } else {
            // non-string primitives: try boolean, then number, then parse the raw content
            element.toBooleanOrNull()
                ?: element.toNumberOrNull()
                ?: NumberParser.parse(element.content)
        }

        // JsonNull becomes null above and is mapped back to JsonNull here, because the return type
        // cannot be null.
        return primitive ?: JsonNull
    }

    override fun serialize(encoder: Encoder, value: Any) {
        // only basic values are supported; anything else is written as JsonNull
        val element = when (value) {
            is String -> value.toJsonString()
            is Int -> value.toJsonNumber()
            is Double -> value.toJsonNumber()
            is Boolean -> value.toJsonBoolean()
            is Long -> value.toJsonNumber()
            else -> JsonNull
        }

        elementSerializer.serialize(encoder, element)
    }
}

private fun JsonPrimitive.toBooleanOrNull(): Boolean? = booleanOrNull

/**
 * intOrNull is tried before longOrNull, so 42 decodes as Int and 3000000000 as Long; 1.5 fails
 * both and reaches NumberParser.
 */
private fun JsonPrimitive.toNumberOrNull(): Number? = intOrNull ?: longOrNull

private object NumberParser {
    /**
     * Gives a Double when the text parses as one, for example 1.5; otherwise it returns the raw
     * content string.
     */
    fun parse(content: String): Any = content.toDoubleOrNull() ?: content
}

private fun String.toJsonString() = JsonPrimitive(this)

private fun Number.toJsonNumber() = JsonPrimitive(this)

private fun Boolean.toJsonBoolean() = JsonPrimitive(this)
