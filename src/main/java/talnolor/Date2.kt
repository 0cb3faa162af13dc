package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

/*
 * The date formatter's Date2, day distance and time format options over the build's
 * kotlinx-datetime time model (the wrapper members are in de.talnolor.utils.DateTimeWrappers).
 */

typealias Date2 = LocalDate

/** The calendar day a connection list is checked against, under the date helpers' name. */
typealias TalnolorDate = Date2

/** The calendar day of a date and time. */
fun DateTime2.toDate(): Date2 = date

fun Timestamp2.toDateTime(timeZone: TimeZoneHolder): DateTime2 = toLocalDateTime(timeZone)

/** Days from one date to another: -1 is the day before, 1 the day after. */
object DayDiff {
    fun between(from: Date2, to: Date2): Int = from.daysUntil(to)
}

/** Options of a fixed time format; 0 is the 24-hour timestamp with seconds. */
class TimeFormatOptions(val flags: Int)
