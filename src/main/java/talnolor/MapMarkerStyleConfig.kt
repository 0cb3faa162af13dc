package talnolor

/**
 * Style configuration for map markers
 *
 * @param minZoomLevel : Minimal zoom level to display markers.
 * @param markerSize   : Size of the markers.
 * @param overlayMode  : Overlay mode of the markers.
 * @param clusterMode  : How markers are clustered.
 * @param clusterIcon  : Icon for clustered markers, or null.
 */
data class MapMarkerStyleConfig(
    val minZoomLevel: Int,
    val markerSize: MarkerSize,
    val overlayMode: OverlayMode,
    val clusterMode: ClusterMode,
    val clusterIcon: Icon?,
)
