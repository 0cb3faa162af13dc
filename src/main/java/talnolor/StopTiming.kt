/*
 * Pairs a stop's current state with an optional next update instant.
 */
package talnolor

import kotlinx.datetime.Instant

data class StopTiming(val currentState: StopState, val nextUpdate: Instant?)
