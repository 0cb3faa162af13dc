package talnolor

import de.talnolor.googlemap.component.GoogleMapComponent

/**
 * GoogleMapComponent.removeLayer's step on the map runner: once the map is there, the layer's
 * tile overlay is removed. (It stood as the map kind of LocationResultListener.)
 */
class TileLayerRemoval(
    private val baseScreenDelegate: MapTileOverlayHandle
) : ResultListener2 {

    override fun onMapReady(map: GoogleMapWrapper?) {
        GoogleMapComponent.removeTileOverlay(baseScreenDelegate, map)
    }
}
