/*
 * Holds serializable settings for WalkCircle entries: two on/off flags, an icon resource name and
 * the circle list.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable
import talnolor.WalkCircle

/**
 * Every property has a default, so decoding still succeeds when any field is absent from the
 * input.
 */
@Serializable
data class WalkCircleConf(
    var enabled: Boolean = true,
    var showToggleButton: Boolean = true,
    var iconResName: String = "haf_map_walkrange",
    var circles: List<WalkCircle> = emptyList(),
)
