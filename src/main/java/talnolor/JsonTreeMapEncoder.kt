package talnolor

/**
 * Tree encoder for maps. Encoded elements alternate between keys and values: a key has to be a
 * JSON primitive, its content becomes the key under which the following value is stored.
 */
internal class JsonTreeMapEncoder(json: Json, nodeConsumer: (JsonElement) -> Unit) : JsonTreeEncoder(json, nodeConsumer) {
    /**
     * Set by each key and read when the following value is stored.
     */
    private lateinit var tag: String
    private var expectingKey: Boolean = true

    override fun createNode(): JsonElement = JsonObject(values)

    override fun putElement(element: JsonElement, key: String) {
        if (expectingKey) {
            // Objects and arrays cannot be keys. Any primitive's content becomes the key, e.g. the
            // number 42 is stored under "42".
            tag = (element as? JsonPrimitive)?.content
                ?: when (element) {
                    is JsonObject -> throw invalidKeyKindException(JsonObjectSerializer.descriptor)
                    is JsonArray -> throw invalidKeyKindException(JsonArraySerializer.DESCRIPTOR)
                    else -> throw NoWhenBranchMatchedException()
                }

            expectingKey = false
        } else {
            // A later value under the same key replaces the earlier one.
            values[tag] = element

            expectingKey = true
        }
    }
}
