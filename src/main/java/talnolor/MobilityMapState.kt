package talnolor

import de.talnolor.maps.pojo.MapMode

/**
 * What the mobility map shows: its feature groups, the map mode, the walk circles and the feature
 * whose entries are picked by index.
 */
data class MobilityMapState(
    val featureGroups: List<FeatureGroup>,
    val mode: MapMode,
    val walkCirclesEnabled: Boolean = false,
    val indexedFeature: MobilityFeature? = null
)
