/*
 * Serializable settings result with a fixed serial name; the nullable fields have no defaults, so
 * each must be given explicitly.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.screen.SettingsScreenResult")
data class SettingsScreenResult(
    val zugPosMode: ZugPosMode?,
    val trafficValue: Int?,
    val liveMapProducts: List<LiveMapProduct>,
    val quickSelectionGroups: List<QuickSelectionGroup>,
    val walkCirclesEnabled: Boolean?
) {
}
