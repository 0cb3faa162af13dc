package de.talnolor.utils

import android.content.Context
import de.talnolor.common.R
import kotlinx.datetime.LocalDate
import talnolor.DelayUtils
import talnolor.StationTableEntry

/** The board rows' shared parts: the size of their message icons and the day of an entry. */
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
}
