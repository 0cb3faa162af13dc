/*
 * A geometry of several lines, each a list of points, serialized as "MultiLineString".
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultiLineString")
data class MultiLineString(val coordinates: List<List<GeoPoint>>) : GeometryBase()
