package talnolor

/**
 * What a set of map data was built from.
 */
enum class MapDataOrigin {
    Unknown,
    Connection,
    Journey
}
