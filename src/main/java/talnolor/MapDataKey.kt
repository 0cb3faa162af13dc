package talnolor

/**
 * Key for map data, made of the data's origin and its styling.
 */
data class MapDataKey(
    val origin: Any,
    val styling: MapDataStyling
) {
    /** The data's origin under the other version's name (a connection, a location...). */
    val data: Any get() = origin
}
