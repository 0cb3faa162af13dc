/*
 * Converts between JSON text or element trees and typed values, using a configuration and a module
 * of polymorphic serializers. Decoding from text runs a lexer-backed decoder and then insists the
 * input ends there. Encoding writes into a character array borrowed from a shared pool and returns
 * that array to the pool afterwards. Element trees are decoded by choosing a tree decoder that
 * matches the element's kind.
 */
package talnolor

public sealed class Json(public val configuration: JsonConfiguration, public val serializersModule: PolymorphicSerializersModule) : StringSerialFormat {

    /**
     * Shared by every encode and decode that uses this instance.
     */
    public val schemaCache: SchemaCache = SchemaCache()

    public companion object {
        @JvmField
        public val Default: JsonDefault = JsonDefault(
            JsonConfiguration(
                false, false, false, false, false, true, "    ", false, false, "type",
                false, true, false, false, false, DiscriminatorMode.POLYMORPHIC
            ),
            EmptyModule
        )
    }

    public class JsonDefault(configuration: JsonConfiguration, polymorphicSerializersModule: PolymorphicSerializersModule) : Json(configuration, polymorphicSerializersModule)

    public override fun <T> readValue(deserializer: TypedDeserializer<out T>, string: String): T {
        val lexer = createJsonLexer(this, string)

        /**
         * The top level is decoded in object write mode with no parent.
         */
        val result = JsonDecoder(this, WriteMode.OBJ, lexer, deserializer.descriptor, null).decodeSerializableValue(deserializer)

        /**
         * Rejects input that still holds content after the value, such as two concatenated
         * documents.
         */
        lexer.expectEof()

        return result
    }

    public override fun <T> writeValue(serializer: TypedSerializer<in T>, value: T): String {
        val writer = JsonStringBuilder()

        val pool = DefaultSingleton.pool

        // Borrows a buffer of at least 128 chars, which the writer may replace as it grows.
        val s = pool.take(128)

        writer.array = s

        try {
            encodeToWriter(this, writer, serializer, value)

            return writer.toString()
        } finally {
            // Recycles writer.array rather than s, because a grown writer holds a different array.
            pool.recycle(writer.array)
        }
    }

    public fun <T> decodeFromJsonElement(deserializer: TypedDeserializer<out T>, element: JsonElement): T {
        // Objects and arrays get tree decoders; literals and JsonNull share the primitive decoder.
        val tree: JsonTreeDecoder = if(element is JsonObject) {
            JsonObjectDecoder(this, element)
        } else if(element is JsonArray) {
            JsonArrayDecoder(this, element)
        } else {
            if(element !is JsonLiteral) {
                // Any element kind other than these four raises NoWhenBranchMatchedException.
                if(element != JsonNull) {
                    throw NoWhenBranchMatchedException()
                }
            }
            JsonPrimitiveDecoder(this, element as JsonPrimitive, null)
        }
        return tree.decodeSerializableValue(deserializer)
    }
}
