package de.talnolor.maps.component

/**
 * How the map turns with the device: with the direction of travel (REGULAR) or with the compass
 * (ACTIVE_COMPASS).
 */
enum class BearingUpdateMode {
    REGULAR,
    ACTIVE_COMPASS,
}
