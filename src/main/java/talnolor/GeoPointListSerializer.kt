/*
 * Lets a GeoPoint be read from a JSON array of longitude then latitude in degrees. The array is
 * rewritten into an object with lon and lat in millionths of a degree before the GeoPoint
 * serializer decodes it, and any other element passes through unchanged.
 */
package talnolor

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.KSerializer

class GeoPointListSerializer(serializer: KSerializer<GeoPoint>) :
    JsonTransformingSerializer<GeoPoint>(
        tSerializer = serializer,
    ) {
    companion object {
        val instance: GeoPointListSerializer = GeoPointListSerializer(GeoPoint.serializer())
    }

    override fun transformDeserialize(element: JsonElement): JsonElement =
        if (element is JsonArray) {
            // Longitude comes first, so [2.5, 48.25] becomes lon 2500000 and lat 48250000; entries
            // after the second are ignored.
            val longitude = (element.getOrNull(0) as? JsonPrimitive)?.floatOrNull
            val latitude = (element.getOrNull(1) as? JsonPrimitive)?.floatOrNull
            if (latitude == null || longitude == null) {
                // This is reached when either of the first two slots is missing, is not a
                // primitive, or is not a number.
                throw IllegalArgumentException("Array must contain at least 2 floats to unwrap it")
            }
            JsonObject(mapOf(
                "lon" to JsonPrimitive((longitude * 1_000_000).toInt()),
                "lat" to JsonPrimitive((latitude * 1_000_000).toInt()),
            ))
        } else {
            element
        }
}
