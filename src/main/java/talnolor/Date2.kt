package talnolor

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

/*
 * The date formatter's TalnolorDate, day distance and time format options over the build's
 * kotlinx-datetime time model (the wrapper members are in de.talnolor.utils.DateTimeWrappers).
 */

/** The calendar day a connection list is checked against, under the date helpers' name. */
typealias TalnolorDate = LocalDate

/** The calendar day of a date and time. */
fun LocalDateTime.toDate(): LocalDate = date

fun Instant.toDateTime(timeZone: TimeZone): LocalDateTime = toLocalDateTime(timeZone)

/** Days from one date to another: -1 is the day before, 1 the day after. */
object DayDiff {
    fun between(from: LocalDate, to: LocalDate): Int = from.daysUntil(to)
}

/** Options of a fixed time format; 0 is the 24-hour timestamp with seconds. */
class TimeFormatOptions(val flags: Int)
