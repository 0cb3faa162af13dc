/*
 * Describes one map mode as a kotlinx.serialization data class, encoded under the serial name
 * "MapMode". Decoded input needs only an id, since every other field falls back to a default of
 * null, an empty list or false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two zoom limits override ZoomLevelProvider's members, so a decoded mode can be used wherever
 * that interface is read; both stay null when absent.
 */
@Serializable
@SerialName("MapMode")
data class MapModeSurrogate
(
    val id: String,
    val nameKey: String? = null,
    val name: String? = null,
    val previewImageName: String? = null,
    val styleUrl: String? = null,
    val urls: List<String> = emptyList(),
    val retinaUrls: List<String> = emptyList(),
    val hosts: String?=null,
    val systemModeMap: Boolean = false,
    val systemModeSatellite: Boolean = false,
    val noticeKey: String? = null,
    val notice: String? = null,
    val offlineSupport: OfflineSupport? = null,
    val boundingBox: BoundingBox? = null,
    val boundingBoxMax: BoundingBox? = null,
    val alpha: Int? = null,
    val availableInStyle: List<String>? = null,
    override val minZoomlevel: Int? = null,
    override val maxZoomlevel: Int? = null
) : ZoomLevelProvider
