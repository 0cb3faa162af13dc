/*
 * Serializable geo feature written under the serial name "GeoFeature". Only id is required, and
 * every other field defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("GeoFeature")
data class GeoFeatureSurrogate(
    val id: String,
    val query: String? = null,
    val provider: String? = null,
    val locationFilter: String? = null,
    val type: GeoFeatureType? = null
)
