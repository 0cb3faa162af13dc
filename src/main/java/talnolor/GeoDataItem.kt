package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of a list of the common data (HciCommon) of an HCI result: a piece of geo data, its
 * content (GeoJSON) in Base64.
 */
@Serializable
class GeoDataItem(
    val id: String? = null,
    @SerialName("data") val base64: String = "",
)
