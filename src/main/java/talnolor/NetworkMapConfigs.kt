/*
 * Serializable pair of network map group and plan lists, encoded under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.NetworkMapConfigs")
data class NetworkMapConfigs(
    val groups: List<ServerInfoNetworkMapGroup>,
    val plans: List<ServerInfoNetworkMap>
)
