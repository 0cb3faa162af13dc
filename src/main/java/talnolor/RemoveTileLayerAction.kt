/*
 * Callback that removes the given tile layer from the map component of the fragment it holds.
 */
package talnolor

import de.talnolor.maps.TileUrlProvider

class RemoveTileLayerAction(val mapHolder: MapScreenFragment) : Function1<TileUrlProvider, Unit> {

    @Override override operator fun invoke(tileUrlProvider: TileUrlProvider) {
        this.mapHolder.mapComponent.removeLayer(tileUrlProvider)
    }
}
