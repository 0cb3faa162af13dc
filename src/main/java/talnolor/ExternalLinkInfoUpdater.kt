/*
 * Fills the taxi booking screen from an external link: the origin and destination names, the
 * duration and distance texts with their accessibility descriptions, the planned journey and the
 * map. The texts use the tariff definition's start section when there is one and otherwise the
 * whole connection, while the map always gets the whole connection. Without a connection, only the
 * origin text is set, from the current request parameters. Last, if no start location is selected
 * yet, selectStartLocation gets either the departure time or now plus five minutes, picked by
 * minutesUntil.
 */
package talnolor

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.formatDistance

class ExternalLinkInfoUpdater(
    private val fragment: TaxiBookingFragment,
    private val originView: TextView?,
    private val destinationView: TextView?,
    private val container: ConstraintLayout
) :
    (ExternalLink) -> Unit {

    override fun invoke(link: ExternalLink) {
        val connection = link.connection
        if (connection == null) {
            // A null current value makes the cast yield null, so the origin text is cleared.
            val params = fragment.bookingViewModel.conReqParams.current as TalnolorRequestParams?
            originView?.text = params?.startLocation?.name
            return
        }
        val context = fragment.requireContext()

        val connectionToBook = link.tariffTicketDefinition?.startSection ?: connection

        val origin = connectionToBook.getDepartureStop()
        originView?.text = origin.location.name
        val destination = connectionToBook.getArrivalStop()
        destinationView?.text = destination.location.name

        val duration = StringUtils.formatDurationSeconds(context, connectionToBook.getDurationSeconds())
        // The accessibility description is built from the same formatted duration string that is
        // displayed.
        ViewUtils.setText(container.findViewById(R.id.text_connection_duration), duration)
        container.findViewById<TextView?>(R.id.text_connection_duration)?.contentDescription =
            context.getString(R.string.haf_xbook_taxi_descr_duration, duration)

        val distance = context.formatDistance(connectionToBook.getDistance())
        ViewUtils.setText(container.findViewById(R.id.text_connection_distance), distance)
        container.findViewById<TextView?>(R.id.text_connection_distance)?.contentDescription =
            context.getString(R.string.haf_xbook_taxi_descr_distance, distance)

        fragment.plannedJourney = connectionToBook
        val mapViewModel = fragment.mapViewModel.value
        // Both journey arguments receive the whole connection, and the callback also carries the
        // section that was booked.
        mapViewModel.updateMap(
            jny = connection,
            hilfJny = connection,
            selectedSection = null,
            JourneyMapCallback(connectionToBook, mapViewModel, fragment, connection)
        )
        val timeZone = TimeZoneInfo.systemDefault()
        // Earliest allowed time: now plus five minutes, in the system time zone.
        val earliestTimeForEarly = DateTimeUtils.plusMinutes(
            DateTimeUtils.nowAsSystemDateTime(), 5, timeZone
        )
        // Pairs the booked section's origin departure time with the whole connection's date.
        val timeFromConnection = DateTimeFactory.create(
            connection.date,
            origin.departureTime
        )

        // Runs only when nothing is selected yet, so an existing selection is not overwritten.
        if (fragment.mapBookingModel.mapState.value.selectedLocation == null) {
            // If minutesUntil counts from its first argument to its second, departure 10:20
            // against an earliest time of 10:05 gives -15, so 10:20 is used; departure 10:02 gives
            // 3, so 10:05 is used.
            fragment.mapBookingModel.selectStartLocation(
                if (DateTimeUtils.minutesUntil(
                        timeFromConnection,
                        earliestTimeForEarly,
                        timeZone
                    ) <= 0
                ) {
                    timeFromConnection
                } else {
                    earliestTimeForEarly
                }
            )
        }
    }
}
