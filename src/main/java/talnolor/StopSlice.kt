/*
 * Value type pairing a station's text with optional arrival and departure info and its timing.
 */
package talnolor

data class StopSlice(
    val stationText: String,
    val arrivalTime: RealtimeInfo?,
    val departureTime: RealtimeInfo?,
    val timing: StopTiming
)
