/*
 * Serializable geometry holding a list of points, tagged MultiPoint.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultiPoint")
data class MultiPoint(
    val coordinates: List<GeoPoint>
) : GeometryBase()
