/*
 * Passes a tile layer to the map component of the target, which must be a MapScreenFragment.
 */
package talnolor

import de.talnolor.maps.TileUrlProvider

class LayerUpdater(private val target: Any) : ApplyFunction<TileUrlProvider, Unit> {
    override fun apply(layerToUpdate: TileUrlProvider) {
        (this.target as MapScreenFragment).getMapComponent().updateLayer(layerToUpdate)
    }
}
