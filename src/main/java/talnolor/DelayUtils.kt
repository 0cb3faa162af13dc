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
}
