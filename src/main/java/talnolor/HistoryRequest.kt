package talnolor

import kotlinx.datetime.LocalDateTime

/** A request picked in the trip planner's history tabs, which the planner takes over. */
class HistoryRequest @JvmOverloads constructor(
    val origin: Location?,
    val destination: Location?,
    private val viaLocations: List<Location> = emptyList(),
    val departureTime: LocalDateTime? = null,
    val isArrivalTime: Boolean = false,
    val searchLastFuture: Boolean = false,
    val isOrigin: Boolean = false,
) {
    val hasViaLocations: Boolean get() = viaLocations.isNotEmpty()

    fun getVias(): List<Location> = viaLocations
}

/** The hints the history tabs give the planner's origin, via and destination fields. */
class LocationHints(val originHint: String?, private val viaHints: List<String?>, val destinationHint: String?) {
    fun viaHintAt(index: Int): String? = viaHints.getOrNull(index)
}
