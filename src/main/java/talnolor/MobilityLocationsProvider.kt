/*
 * Supplies mobility locations to a tiled map layer. Tiles are loaded per bounding rectangle and
 * zoom through a MobilityTileLoader built from the map configuration and the view model's current
 * mobility state and service area, and locationsLiveData combines the loaded map data with the
 * visible bounding rectangle. Once attached, changes to either of those view model values reload
 * the tiles.
 */
package talnolor

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import de.talnolor.data.GeoRect
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.utils.livedata.multiMapLiveData

import kotlinx.coroutines.launch

internal class MobilityLocationsProvider(
    private val viewModel: MapViewModel,
    private val configuration: MapConfiguration,
) : TiledMapDataProvider<LocationParams>(viewModel.cameraLive) {

    override val locationsLiveData: LiveData<List<LocationParams>> =
        multiMapLiveData(mapDataSource, viewModel.boundingRectSource, LocationListMapper())

    override fun LocationParams.itemKey(): Any = location.identifier ?: ""

    override fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (List<LocationParams>) -> Unit,
        onItemsRemoved: (List<LocationParams>) -> Unit
    ) {
        super.attach(context, lifecycleOwner, onItemsAdded, onItemsRemoved)
        // Each change launches a tile update in the owner's lifecycle scope; the flag differs
        // between service area changes and mobility state changes.
        with(viewModel) {
            serviceAreaLive.observe(lifecycleOwner) {
                lifecycleOwner.lifecycleScope.launch { updateTiles(context, false) }
            }
            mobilityStateLive.observe(lifecycleOwner) {
                lifecycleOwner.lifecycleScope.launch { updateTiles(context, true) }
            }
        }
    }

    override suspend fun toMapData(item: LocationParams, context: Context) =
        MapData(locations = listOf(item))

    override suspend fun loadTileData(
        context: Context,
        boundingRect: GeoRect,
        zoom: Float
    ): List<LocationParams> {
        // Without a mobility configuration or a known mobility state there is nothing to load, so
        // the tile is empty.
        val loader = configuration.mobilityMapConfiguration?.let { mobilityMapConfiguration ->
            viewModel.mobilityStateLive.value?.let { mobilityState ->
                MobilityTileLoader(
                    context,
                    mobilityMapConfiguration,
                    mobilityState,
                    boundingRect,
                    zoom
                ).apply {
                    serviceArea = viewModel.serviceAreaLive.value
                }
            }
        } ?: return emptyList()

        // A loader that fails to prepare or returns null also yields an empty tile.
        return (if (loader.prepare()) {
            loader.load()
        } else null) ?: emptyList()
    }

    /**
     * Merges the per-tile results into one MapData holding all their locations.
     */
    override fun List<MapData>.createMapData() =
        MapData(locations = flatMap(MapData::locations))

}
