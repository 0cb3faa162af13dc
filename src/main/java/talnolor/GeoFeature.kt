/*
 * Immutable geo feature record serialized through ObjectCacheSerializer, in which only id is
 * non-null.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable(with = ObjectCacheSerializer::class)
data class GeoFeature(
    val id: String,
    val query: String?,
    val provider: String?,
    val locationFilter: String?,
    val type: GeoFeatureType?
)
