/*
 * Holds a location group's URL, id, layers and geo-feature flag, serialized through
 * LocationGroupSerializer rather than generated code.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable(with = LocationGroupSerializer::class)
data class LocationGroup(
    @JvmField val url: String?,
    @JvmField val groupId: String,
    @JvmField val locationLayer: List<LocationLayer>,
    @JvmField val useGeoFeatureRequest: Boolean
)
