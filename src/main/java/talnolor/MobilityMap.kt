/*
 * Serializable map settings: location groups, quick-selection groups and two flags, all defaulted,
 * so missing keys decode to empty lists and false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.MobilityMap")
public data class MobilityMap(
    val locationGroup: List<LocationGroup> = listOf(),
    val quickSelectionGroup: List<QuickSelectionGroup> = listOf(),
    val enabled: Boolean = false,
    val hideFlyoutStationtable: Boolean = false,
)
