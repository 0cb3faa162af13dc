/*
 * Turns a value into a JsonElement tree by running its serializer through a tree encoder.
 */
package talnolor

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object JsonEncoding {

    /**
     * Encodes [value] with [serializer] into a [JsonElement] tree.
     */
    @JvmStatic
    fun <T> serializeToElement(json: Json, value: T, serializer: SerializationStrategy<T>): JsonElement {
        lateinit var result: JsonElement
        // The result is only set by this callback; if it has not run by the time of the return,
        // reading the lateinit value throws UninitializedPropertyAccessException.
        val encoder = JsonTreeEncoder(json) { result = it }
        encoder.encodeSerializableValue(serializer, value)
        return result
    }
}
