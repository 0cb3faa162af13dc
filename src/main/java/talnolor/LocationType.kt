package talnolor

/**
 * Kind of a [Location]: a stop, an address, a point of interest, plain coordinates, or one of the
 * app's own markers (the current position, a placeholder).
 */
enum class LocationType {
    UNKNOWN,
    STATION,
    ADDRESS,
    POI,
    COORDINATE,
    HAILING_POINT,
    MCP,
    CURRENT_POS,
    DUMMY,
}
