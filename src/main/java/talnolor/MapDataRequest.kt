package talnolor

/** What is asked to be drawn on the map, under the name the map view model uses. */
typealias MapDataRequest = MapDataKey
