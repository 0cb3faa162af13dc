package talnolor

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.plus

/** Turns the day-relative times of the trip model into calendar date-times. */
object DelayUtils {
    /**
     * The date-time of [time] on the service day [date]: the time's day offset is added to the
     * date. No time gives the start of that day.
     */
    @JvmStatic
    fun toDateTime(date: LocalDate, time: ConnectionTime?): LocalDateTime {
        if (time == null) return LocalDateTime(date, LocalTime(0, 0))
        return LocalDateTime(date.plus(DatePeriod(days = time.dayOffset)), time.time)
    }

    /** The day and time a meeting point is shared for: [time] on the service day [date]. */
    @JvmStatic
    fun createDayFilter(date: LocalDate, time: ConnectionTime?): LocalDateTime = toDateTime(date, time)

    /**
     * The time as a number of the form HHMM, its hours counted on over the day offset (one day on
     * at 01:30 gives 2530). No time gives 0.
     */
    @JvmStatic
    fun minutesOf(time: ConnectionTime?): Int {
        if (time == null) return 0
        return (time.dayOffset * 24 + time.time.hour) * 100 + time.time.minute
    }

    /** The time in the form of [minutesOf], as the stop lines and board rows compare times; no time gives -1. */
    @JvmStatic
    fun normalizeTime(time: ConnectionTime?): Int = if (time == null) -1 else minutesOf(time)
}
