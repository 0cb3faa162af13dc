/*
 * A serializable map settings layer with an id, an enabled flag defaulting to false and an
 * optional icon key.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.SettingsLayer")
data class SettingsLayer(
    val id: String,
    val enabled: Boolean = false,
    val iconKey: String? = null,
)
