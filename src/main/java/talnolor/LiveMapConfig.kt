/*
 * Holds the live map settings as an immutable data class that kotlinx.serialization can encode and
 * decode; the two lists and the nullable uicFilter are its only non-Boolean fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the type name in descriptors and polymorphic output, so moving or renaming
 * the Kotlin class leaves encoded data unchanged. Every property has a default, so input lacking a
 * key decodes to that default: an empty object gives a disabled map with train numbers, 3D
 * following, route display and realtime hints on.
 */
@Serializable
@SerialName("de.talnolor.maps.pojo.LiveMap")
public data class LiveMapConfig(
    val enabled: Boolean = false,
    val optionTrainNumbers: Boolean = true,
    val multiTrainClick: Boolean = false,
    val followTrain3D: Boolean = true,
    val zugposModes: List<String> = emptyList<String>(),
    val products: List<LiveMapProduct> = emptyList<LiveMapProduct>(),
    val stationInfos: Boolean = false,
    val journeyFilter: Boolean = false,
    val connectionFilter: Boolean = false,
    val livemapButton: Boolean = false,
    val stationFilter: Boolean = false,
    val uicFilter: String? = null,
    val stationFilterAsButton: Boolean = false,
    val autoShowRoute: Boolean = true,
    val drawRealtimeHint: Boolean = true,
    val hideRouteDetailsButton: Boolean = false,
    val toolboxToggle: Boolean = false,
    val useOnlineProducts: Boolean = false
) {
    // Printed under the serial class name rather than the Kotlin class name.
    override fun toString(): String =
        "LiveMap(enabled=$enabled, optionTrainNumbers=$optionTrainNumbers, multiTrainClick=$multiTrainClick, " +
            "followTrain3D=$followTrain3D, zugposModes=$zugposModes, products=$products, " +
            "stationInfos=$stationInfos, journeyFilter=$journeyFilter, connectionFilter=$connectionFilter, " +
            "livemapButton=$livemapButton, stationFilter=$stationFilter, uicFilter=$uicFilter, " +
            "stationFilterAsButton=$stationFilterAsButton, autoShowRoute=$autoShowRoute, " +
            "drawRealtimeHint=$drawRealtimeHint, hideRouteDetailsButton=$hideRouteDetailsButton, " +
            "toolboxToggle=$toolboxToggle, useOnlineProducts=$useOnlineProducts)"
}
