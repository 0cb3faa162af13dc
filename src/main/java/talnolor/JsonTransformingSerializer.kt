package talnolor

abstract class JsonTransformingSerializer<T : Any>(val tSerializer: KSerializer<T>) :
    KSerializer<T> {
    /**
     * The descriptor is the same as tSerializer's, so code that works at the schema level sees the
     * wrapped type.
     */
    final override val descriptor: SerialDescriptor
        get() = tSerializer.descriptor

    final override fun deserialize(decoder: Decoder): T {
        val input = asJsonDecoder(decoder)
        val tree = input.decodeJsonElement()
        // Decoding uses the same Json instance, so its configuration applies to the transformed
        // tree.
        return input.json.decodeFromJsonElement(
            tSerializer,
            transformDeserialize(tree)
        )
    }

    final override fun serialize(encoder: Encoder, value: T) {
        val output = asJsonEncoder(encoder)
        // The value is first written to a tree by tSerializer, then transformed, then emitted.
        val tree = writeJson(output.json, value, tSerializer)
        output.encodeJsonElement(transformSerialize(tree))
    }

    /**
     * Transforms the element read from the input before it is decoded by [tSerializer].
     */
    abstract fun transformDeserialize(element: JsonElement): JsonElement

    /**
     * Override this method if you need to transform the Json element produced by [tSerializer] before it is written.
     */
    open fun transformSerialize(element: JsonElement): JsonElement = element
}
