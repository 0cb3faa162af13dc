package talnolor

/** The live map layer's state: FOLLOW while the map follows a vehicle. */
enum class MapLayerState { NORMAL, FOLLOW }
