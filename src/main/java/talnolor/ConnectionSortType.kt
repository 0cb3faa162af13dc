package talnolor

/**
 * The orders a connection list can be sorted in (the scoring types of the server's connection groups).
 */
enum class ConnectionSortType {
    TIME_ARRIVAL,
    COMFORT,
    PRICE,
    TIME_DEPARTURE,
    DURATION,
    USEABLE_TIME,
    TIME_AUTO,
    CO_2,
    OCCUPATION,
    CALORIES,
}

/** The sort order a connection result was sorted in. */
typealias SortMode = ConnectionSortType
