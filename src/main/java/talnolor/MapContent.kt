package talnolor

import kotlinx.coroutines.flow.Flow

/** An entry of the map's content under the other version's name: the map view model's data entry. */
typealias MapContent = MapDataEntry

/** The map's content entries as they change (MapViewModel.mapDataObjects), which LastConnectionFlow reads. */
typealias SelectedConnectionHolder = Flow<Set<MapDataEntry>>
