/*
 * Serializable geometry with the type name "Point" holding one GeoPoint, written through
 * GeoPointListSerializer.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Point")
data class PointGeometry private constructor(
    @Serializable(with = GeoPointListSerializer::class)
    val coordinates: GeoPoint,
) : GeometryBase() {

    override fun toString(): String = "Point(coordinates=$coordinates)"
}
