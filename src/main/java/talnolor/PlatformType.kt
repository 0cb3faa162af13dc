package talnolor

/** Kind of a [Platform]: track, stop position, gate, pier, ...; HIDDEN ones show no name. */
enum class PlatformType {
    UNKNOWN, PLATFORM, STOP_PLATFORM, GATE, PIER, PARKING_LOT, FLOOR, CHECK_IN, CHECK_OUT, IGNORE, HIDDEN
}
