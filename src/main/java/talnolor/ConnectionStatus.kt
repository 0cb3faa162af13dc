package talnolor

/** The status changes a live navigation reports to its ConnectionListeners. */
enum class ConnectionStatus {
    STARTED,
    ON_PROGRESS,
    REFRESH_FAILED,
    STOPPED,
    FINISHED,
    CONNECTION_UPDATED,
    TRIP_START,
    NAVIGATION_RESUMED,
    NAVIGATION_PAUSED,
    NEW_TRIP,
    UPDATE_CLOCATION
}
