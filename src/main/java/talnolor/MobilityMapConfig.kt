package talnolor

import kotlinx.serialization.Serializable

/**
 * The mobility map of a map configuration (sharing vehicles, stations and other location layers
 * shown by the map): its location groups, the quick selection groups of its settings, whether the
 * quick selection and the favourites show, whether it is on and whether its location flyouts leave
 * out the departures.
 */
@Serializable
data class MobilityMapConfig(
    val locationGroups: List<LocationGroup> = emptyList(),
    val quickSelectionGroups: List<QuickSelectionGroup> = emptyList(),
    val quickSelectionEnabled: Boolean = false,
    val favoritesEnabled: Boolean = false,
    @JvmField val enabled: Boolean = true,
    @JvmField val hideFlyoutStationtable: Boolean = false,
) {
    /** The switchable groups the map view model keeps: a feature for each location layer of a group. */
    val featureGroups: List<FeatureGroup>
        get() = locationGroups.map { group ->
            FeatureGroup(group.locationLayer.map { layer ->
                MobilityFeature(MobilityFeature.Product(layer.id, layer.productMask, layer.id), null, layer)
            })
        }
}
