package talnolor

/**
 * nextUpdate is null when no further update time applies.
 */
data class StopTiming(val currentState: StopState, val nextUpdate: Timestamp2?)
