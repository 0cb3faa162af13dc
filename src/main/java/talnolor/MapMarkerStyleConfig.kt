package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import de.talnolor.maps.utils.getIconDimen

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
) {
    /**
     * The favourite marker drawn at this style's marker size (the marker's theme drawable; the
     * styled rendering of other markers is LocationIconRenderer's).
     */
    fun loadFavoriteMarker(context: Context, appearance: StyledMarkerAppearance): Bitmap {
        val size = context.resources.getDimensionPixelSize(appearance.style.markerSize.getIconDimen())
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
            FavoriteMarkerRenderer.drawFavoriteMarker(context, Canvas(it), 0, size, size, 0)
        }
    }
}
