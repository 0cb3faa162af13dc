/*
 * Copies a MapLayer's zoom range, hosts and optional URL onto a tile source and refreshes it. It
 * then sets the bounding boxes, notice and alpha.
 */
package talnolor

import de.talnolor.data.MapLayer

class MapLayerSettingsHelper(val mapSettings: MapConfig2, key: String) {
    companion object {
        @JvmStatic
        fun applyLayer(tileSource: TileSourceInfo, layer: MapLayer) {
            tileSource.setMinZoomlevel(layer.minZoomLevel)
            tileSource.setMaxZoomlevel(layer.maxZoomLevel)
            tileSource.setHosts(layer.hosts)
            // A null URL leaves the tile source's current URL in place, while null bounding boxes
            // are passed on as null.
            layer.url?.let { tileSource.setUrl(it) }
            tileSource.refresh()
            tileSource.setInitialBoundingBox(layer.initialBoundingBox?.let { GeoRectConverter.toBoundingBox(it) })
            tileSource.setMaxBoundingBox(layer.maxBoundingBox?.let { GeoRectConverter.toBoundingBox(it) })
            tileSource.setNotice(layer.notice)
            tileSource.setAlpha(layer.alpha)
        }
    }
}
