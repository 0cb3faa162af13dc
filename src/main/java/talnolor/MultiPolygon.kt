/*
 * Serializable geometry named MultiPolygon: polygons, each a list of point lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultiPolygon")
internal data class MultiPolygon(val coordinates: List<List<List<GeoPoint>>>): GeometryBase()
