package de.talnolor.data

import de.talnolor.proguard.KeepFields
import kotlinx.serialization.Serializable

/**
 * Defines a layer that can be drawn on the map.
 *
 * @param id unique identifier for a layer
 * @param url optional URL of the server/endpoint to query for data
 * @param hosts optional hosts providing the same data
 * @param label optional user-visible description of the layer
 * @param iconKey optional icon identifier
 * @param notice optional informative text for the user
 * @param showInitially whether this layer should be active by default
 * @param selectable whether this layer can be toggled by the user
 * @param alpha optional opacity
 * @param minZoomLevel optional minimum zoom level at which this layer should be shown
 * @param maxZoomLevel optional maximum zoom level at which this layer should be shown
 * @param initialBoundingBox optional bounding box that represents the area that should be
 *                               fetched initially when showing the layer
 * @param maxBoundingBox optional bounding box that represents the maximum area for which the
 *                               data is valid
 */
@KeepFields
@Serializable
class MapLayer(
    val id: String,
    val url: String? = null,
    val hosts: String? = null,
    val label: String? = null,
    val iconKey: String? = null,
    val notice: String? = null,
    val showInitially: Boolean = false,
    val selectable: Boolean = false,
    val alpha: Int? = null,
    val minZoomLevel: Int? = null,
    val maxZoomLevel: Int? = null,
    val initialBoundingBox: GeoRect? = null,
    val maxBoundingBox: GeoRect? = null
)
