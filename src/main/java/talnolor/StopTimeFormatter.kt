package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.utils.StringUtils
import de.talnolor.utils.color
import de.talnolor.utils.strikeThrough
import kotlinx.datetime.LocalDate

/**
 * The times of a stop in a connection row of the kids overview: the planned time, and beside it
 * the realtime (in the colour of being on time, early or late) or the cancellation.
 */
class StopTimeFormatter(private val context: Context) {

    /** The stop's planned departure ([departure]) or arrival time, struck through when [cancelled]. */
    fun formatTime(stop: Stop, departure: Boolean, cancelled: Boolean): CharSequence {
        val text: CharSequence = StringUtils.getStopTime(context, if (departure) stop.departureTime else stop.arrivalTime, true)
        return if (cancelled) text.strikeThrough() else text
    }

    /**
     * The stop's realtime on the trip's [date]: the cancellation text when [cancelled] and
     * [showCancellation], else the realtime departure or arrival time, or nothing without one.
     */
    fun formatRealtime(stop: Stop, date: LocalDate, departure: Boolean, cancelled: Boolean, showCancellation: Boolean): CharSequence {
        if (cancelled && showCancellation) {
            return context.getString(R.string.haf_ov_rt_cancelled).color(context, R.color.haf_connection_cancel)
        }
        val planned = (if (departure) stop.departureTime else stop.arrivalTime) ?: return ""
        val realtime = (if (departure) stop.rtDepartureTime else stop.rtArrivalTime) ?: return ""
        val colour = when {
            realtime > planned -> R.color.haf_connection_later
            realtime < planned -> R.color.haf_connection_before
            else -> R.color.haf_connection_ontime
        }
        return StringUtils.getStopTime(context, realtime, true).color(context, colour)
    }
}
