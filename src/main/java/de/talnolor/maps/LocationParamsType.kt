package de.talnolor.maps

/**
 * The role of a location marker on the map, which picks its icon and priority.
 */
enum class LocationParamsType {
    NORMAL,
    START,
    DESTINATION,
    VIA,
    STOPOVER,
    LABELED,
    FAVORITE,
    TRAFFIC,
    CLUSTER,
}
