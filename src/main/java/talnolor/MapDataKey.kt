package talnolor

/**
 * Key for map data, made of the data's origin and its styling.
 */
data class MapDataKey(
    val origin: Any,
    val styling: MapDataStyling
)
