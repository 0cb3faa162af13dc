package talnolor

/** A chosen map mode (alternative: a custom mode that needs its own map), under the name the map view model uses. */
typealias MapModeSelection = MapParams
