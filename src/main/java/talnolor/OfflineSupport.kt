/*
 * Serializable offline settings under a fixed serial name; isOnlyOffline defaults to false and
 * both zoom bounds to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.OfflineSupport")
data class OfflineSupport(
    val basePackage: String,
    val isOnlyOffline: Boolean = false,
    override val minZoomlevel: Int? = null,
    override val maxZoomlevel: Int? = null
) : OfflineConfig
