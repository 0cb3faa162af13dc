package talnolor

import kotlinx.serialization.Serializable

/**
 * Serialization goes through LocationGroupSerializer, not the generated serializer.
 */
@Serializable(with = LocationGroupSerializer::class)
data class LocationGroup(
    val url: String?,
    val locationLayer: List<LocationLayer>,
    val id: String,
    val useGeoFeatureRequest: Boolean
)
