/*
 * Describes the segment kinds a trip view shows: a destination, a walk, a transfer and a transport
 * leg with optional stops and alternatives. Only the transport leg overrides findNextDeparture,
 * which derives a time from its stops; all others return null.
 */
package talnolor

import de.talnolor.utils.Text
import de.talnolor.utils.UiText
import kotlinx.datetime.Instant

internal sealed class TripSegment {
    data class Destination(
        val destinationText: String,
        val arrivalTime: RealtimeInfo
    ) : TripSegment()

    data class Walk(
        val consectionConfig: IVConSectionConfig,
        val departureStopName: String,
        val arrivalStopName: String,
        val departureTime: RealtimeInfo,
        val arrivalTime: RealtimeInfo
    ) : TripSegment()

    data class Transfer(
        val consectionConfig: IVConSectionConfig,
        val title: Text,
        val description: UiText?
    ) : TripSegment()

    data class MeansOfTransport(
        val startIcon: Icon,
        val styledLine: StyledLine,
        val departureLocation: String,
        val departureTime: RealtimeInfo,
        val arrivalLocation: String,
        val arrivalTime: RealtimeInfo,
        val signet: Signet?,
        val departurePlatform: UiText?,
        val durationInfo: Text?,
        val stops: StopList?,
        val stopInitiallyExpanded: Boolean = false,
        val alternativesSummary: UiText2?,
        val alternativeJourneys: ArrayList<Alternative>?
    ) : TripSegment() {
        data class Alternative(
            val departureTime: RealtimeInfo?,
            val signet: Signet
        )

        /**
         * Checks stops in list order and returns the first nextUpdate after currentTime, not
         * necessarily the earliest; e.g. 10:05 then 10:03 at 10:01 gives 10:05. Missing stops or
         * items give null.
         */
        override fun findNextDeparture(currentTime: Instant): Instant? =
            stops?.items?.mapNotNull { it.timing.nextUpdate }?.firstOrNull { it > currentTime }
    }

    open fun findNextDeparture(currentTime: Instant): Instant? = null
}
