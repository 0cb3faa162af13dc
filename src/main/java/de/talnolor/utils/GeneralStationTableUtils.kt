package de.talnolor.utils

import android.content.Context
import de.talnolor.common.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import talnolor.DelayUtils
import talnolor.StationTable2
import talnolor.StationTableEntry

/** The board rows' shared parts: the size of their message icons, the day and the next time of an entry. */
object GeneralStationTableUtils {

    /** The size of the message icons shown in a board row's times. */
    @JvmStatic
    fun getAttributIconHeight(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.haf_stationtable_attribut_icon_height)

    /**
     * Whether the entry's planned departure (on an arrival board its arrival) falls on [date]; any
     * entry is on the day when no date is given or its stop has no such time.
     */
    @JvmStatic
    fun isOnDay(entry: StationTableEntry, date: LocalDate?, departure: Boolean): Boolean {
        if (date == null) return true
        val stop = entry.stop
        val time = (if (departure) stop.departureTime else stop.arrivalTime) ?: return true
        return DelayUtils.toDateTime(entry.date, time).date == date
    }

    /** The mark after the time of an entry that is not on the board's day. */
    @JvmStatic
    fun getIsNotOnDaySymbol(context: Context): String = context.getString(R.string.haf_stationtable_not_on_day_symbol)

    /** The entry's departure (on an arrival board its arrival): its realtime time where known, else its planned one. */
    private fun timeOf(entry: StationTableEntry, departure: Boolean, useRealtime: Boolean): LocalDateTime {
        val stop = entry.stop
        val planned = if (departure) stop.departureTime else stop.arrivalTime
        val realtime = if (departure) stop.rtDepartureTime else stop.rtArrivalTime
        return DelayUtils.toDateTime(entry.date, if (useRealtime && realtime != null) realtime else planned)
    }

    /** The index of the first of a row's entries that has not left yet (by its realtime time), else 0. */
    @JvmStatic
    fun getNextBestTimeEntry(entries: List<StationTableEntry>, departure: Boolean): Int {
        val now = DateTimeUtils.nowAsSystemDateTime()
        return entries.indexOfFirst { timeOf(it, departure, true) >= now }.coerceAtLeast(0)
    }

    /** Orders the rows of a grouped board by the time of their first entry, realtime where it is used. */
    class EntryAggregationTimeComparator : Comparator<StationTable2.Departure> {
        private var departure = true
        private var useRealtime = false

        fun setDeparture(departure: Boolean) {
            this.departure = departure
        }

        fun setUseRealtime(useRealtime: Boolean) {
            this.useRealtime = useRealtime
        }

        override fun compare(a: StationTable2.Departure, b: StationTable2.Departure): Int =
            timeOf(a.entries.first, departure, useRealtime).compareTo(timeOf(b.entries.first, departure, useRealtime))
    }
}
