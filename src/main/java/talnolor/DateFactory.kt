/*
 * Builds GMTDate values from calendar fields or epoch milliseconds. Both paths go through a GMT,
 * root-locale Calendar and then toDateTime, which reads the fields back.
 */
package talnolor

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val gmtZone: TimeZone = TimeZone.getTimeZone("GMT")

fun fromFields(
    seconds: Int,
    minutes: Int,
    hours: Int,
    dayOfMonth: Int,
    month: Month,
    year: Int
): GMTDate {
    // The instance starts at the current time, and every field that matters is then overwritten. A
    // lenient Calendar (the default) rolls out-of-range values over, so day 32 becomes the next
    // month.
    val calendar = Calendar.getInstance(gmtZone, Locale.ROOT)!!
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month.ordinal
    calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
    calendar[Calendar.HOUR_OF_DAY] = hours
    calendar[Calendar.MINUTE] = minutes
    calendar[Calendar.SECOND] = seconds
    // Milliseconds are zeroed so the result depends only on the given fields, not on the current
    // time.
    calendar[Calendar.MILLISECOND] = 0
    return calendar.toDateTime(null)
}

fun fromMillis(millisecondsSinceEpoch: Long?): GMTDate {
    val calendar = Calendar.getInstance(gmtZone, Locale.ROOT)!!
    return calendar.toDateTime(millisecondsSinceEpoch)
}

fun Calendar.toDateTime(millis: Long?): GMTDate {
    // With null the calendar keeps its current time, so fromMillis(null) yields "now".
    if (millis !== null) {
        timeInMillis = millis
    }
    // Zone and daylight saving offsets in milliseconds
    val localTimeOffset = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    return GMTDate(
        seconds = get(Calendar.SECOND),
        minutes = get(Calendar.MINUTE),
        hours = get(Calendar.HOUR_OF_DAY),
        dayOfWeek = WeekDay.values()[(get(Calendar.DAY_OF_WEEK) + 5) % 7],
        dayOfMonth = get(Calendar.DAY_OF_MONTH),
        dayOfYear = get(Calendar.DAY_OF_YEAR),
        month = Month.values()[get(Calendar.MONTH)],
        year = get(Calendar.YEAR),
        timestamp = timeInMillis + localTimeOffset
    )
}
