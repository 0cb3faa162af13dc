package talnolor

/** An entry of the map's content under the other version's name: the map view model's data entry. */
typealias MapContent = MapDataEntry
