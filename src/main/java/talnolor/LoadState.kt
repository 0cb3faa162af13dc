package talnolor

/** Loading state of a stored entitlement's content. */
enum class LoadState {
    LOADING,
    LOADED,
    FAILED,
}

/** The web ticketing bridge's name for it. */
typealias EntitlementState = LoadState
