package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

/** A date and time of the requests from a day and a time of day. */
object DateTimeFactory {
    @JvmStatic
    fun create(date: LocalDate, hour: Int, minute: Int): LocalDateTime = LocalDateTime(date, LocalTime(hour, minute))
}
