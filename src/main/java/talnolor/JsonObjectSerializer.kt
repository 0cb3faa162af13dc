/*
 * Serializes a JsonObject as a map from string keys to JsonElement values in both directions. Its
 * descriptor copies the map's structure but carries its own serial name.
 */
package talnolor

/**
 * Serializer for [JsonObject] class.
 * Because [JsonObject] implements [Map] interface, the serialization is done as for regular map:
 * ```
 * JsonObject --> Map<String, JsonElement>
 * ```
 */
public object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        asJsonEncoder(encoder)
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        asJsonDecoder(decoder)
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }


    object JsonObjectDescriptor : SerialDescriptor {
        /**
         * Fixed so that the descriptor carries the JsonObject name, while its kind, elements and
         * annotations come from the map descriptor.
         */
        const val SERIAL_NAME: String = "kotlinx.serialization.json.JsonObject"

        private val delegate = MapSerializer(String.serializer(), JsonElementSerializer).descriptor

        override val kind: SerialKind
            get() = delegate.kind

        /**
         * Reported as non-nullable and non-inline, whatever the delegate says.
         */
        override val isNullable: Boolean
            get() = false

        override val isInline: Boolean
            get() = false

        override val elementsCount: Int
            get() = delegate.elementsCount

        /**
         * An element name is just its index as a string, so 0 gives "0", while lookup by name
         * still goes to the delegate.
         */
        override fun getElementName(index: Int): String = index.toString()

        override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)

        override val annotations: List<Annotation>
            get() = delegate.annotations

        override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)

        override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)

        override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)

        override val serialName: String = SERIAL_NAME
    }
}
