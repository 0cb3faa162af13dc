package talnolor

import de.talnolor.maps.data.MapData

/**
 * Zooms the journey details screen's map onto the map data once it is built (the map view
 * model's updateMap hands it the new data, null when none could be built).
 */
internal class MapDataHandler(private val owner: JourneyDetailsScreen) : Function1<MapData?, Unit> {
    override fun invoke(mapData: MapData?) {
        if (mapData != null) {
            owner.mapViewModel?.zoom(mapData, true)
        }
    }
}
