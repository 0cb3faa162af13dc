/*
 * Serializable platform stored under the JSON key "name". Its display name is empty for hidden
 * platforms.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.Platform")
data class Platform(
    @SerialName("name")
    val _name: String,
    val platformType: PlatformType = PlatformType.UNKNOWN
) {
    fun getDisplayName(): String = when (platformType) {
        PlatformType.HIDDEN -> ""
        else -> _name
    }
}
