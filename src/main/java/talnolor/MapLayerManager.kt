package talnolor

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel

/**
 * The map screen's layer sheet: a chosen layer is registered with the map, the selection is
 * cleared when the sheet opens and the screen's menu is redrawn when the layers change.
 */
class MapLayerManager(
    val context: Context,
    val mapViewModel: MapViewModel,
    private val onOpen: () -> Unit,
    private val onLayerAdded: (Any) -> Unit,
    private val onLayersChanged: () -> Unit,
) {
    fun open() = onOpen()

    fun addLayer(layer: Any) {
        onLayerAdded(layer)
        onLayersChanged()
    }
}
