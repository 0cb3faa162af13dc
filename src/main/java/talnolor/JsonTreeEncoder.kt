/*
 * Encodes an object into a JsonObject by collecting each key and element into a map, and skips
 * null elements unless defaults are encoded.
 */
package talnolor

internal open class JsonTreeEncoder(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit
) : AbstractJsonTreeEncoder(json, nodeConsumer) {
    /**
     * A linked map keeps keys in encoding order, and a repeated key replaces the earlier element.
     */
    protected val content: MutableMap<String, JsonElement> = linkedMapOf()

    override fun putElement(key: String, element: JsonElement) {
        content.put(key, element)
    }

    /**
     * Wraps the collected map at the moment it is called.
     */
    override fun currentObject(): JsonElement = JsonObject(content)

    // Null values are only written when default values are encoded.
    final override fun <T> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T?) {
        if (value != null || configuration.encodeDefaults) {
            super.encodeNullableSerializableElement(descriptor, index, serializer, value)
        }
    }
}
