package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A geo feature of an HCI result: its name, icon, messages, points and the indices of its geo
 * data (GeoJSON) in the common data.
 */
@Serializable
class FeatureItem(
    val id: String = "",
    @SerialName("title") val name: String? = null,
    val type: FeatureTypeValue? = null,
    @SerialName("icoX") val iconIndex: Int = -1,
    @SerialName("geoDataXL") val geoDataIndices: List<Int> = emptyList(),
    @SerialName("msgL") val messages: List<HciMessage> = emptyList(),
    @SerialName("points") val coordinates: List<Coordinate> = emptyList(),
)
