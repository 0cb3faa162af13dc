package talnolor

/**
 * A group of mobility map features that is switched on and off as a whole.
 */
data class FeatureGroup(
    val features: List<MobilityFeature> = emptyList(),
    val enabled: Boolean = true,
    val alwaysEnabled: Boolean = false
) {
    fun isActive(feature: MobilityFeature): Boolean = feature.enabled
}

/**
 * Returns the groups with the given feature switched to [enabled]; a null feature changes nothing.
 */
fun updateFeatureState(groups: List<FeatureGroup>, feature: MobilityFeature?, enabled: Boolean): List<FeatureGroup> {
    if (feature == null) {
        return groups
    }
    return groups.map { group ->
        group.copy(features = group.features.map { if (it == feature) it.copy(enabled = enabled) else it })
    }
}
