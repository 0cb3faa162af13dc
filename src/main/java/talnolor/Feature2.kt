/*
 * Models a GeoJSON Feature; geometry and properties both default to null when the JSON omits them.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("Feature")
data class Feature(
    @SerialName("geometry") val geometry: GeometryBase? = null,
    @SerialName("properties") val properties: JsonObject? = null
) : GeoJsonObject()
