package talnolor

import de.talnolor.maps.data.MapData

/**
 * Zooms the map onto the given data and returns it unchanged, so it can sit in a mapping chain.
 */
internal class MapDataHandler(private val owner: JourneyDetailsScreen) : Function1<MapData, MapData> {
    override fun invoke(mapData: MapData): MapData {
        owner.mapViewModel.zoom(mapData, true)
        return mapData
    }
}
