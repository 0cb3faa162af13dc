/*
 * Parses packed numeric date and time strings, wrapping any failure in ParsingException.
 */
package talnolor

/**
 * Splits the number by division: the last two digits give the day, the two before them give the
 * month, and the rest gives the year, with two-digit years getting 2000 added.
 */
fun parseDate(dateString: String) : CalendarDate {
    try {
        val date = dateString.toInt()
        val day = date % 100
        val month = (date % 10000) / 100
        var year = date / 10000
        if (year < 100)
            year += 2000
        return CalendarDate(year, month, day)
    } catch (e: Exception) {
        throw ParsingException("Error parsing date string $dateString", e)
    }
}

fun parseDateWithZone(dateString: String, tzString: String?) =
    DateShifter.combine(
        parseDate(dateString),
        tzString?.let { parseTypeCode(it) }
    )

/**
 * The string is read as [D]HHMMSS: for example, 1023045 is 1 day, 2 h, 30 min and 45 s, which is
 * 95445 seconds.
 */
fun parseTimeToSeconds(timeString: String) : Int? {
    try {
        val time = timeString.toInt()
        val day = time / 1000000
        val h = (time / 10000) % 100
        val m = (time / 100) % 100
        val s = time % 100
        return s + m * 60 + h * 3600 + day * 3600 * 24
    } catch (e: Exception) {
        throw ParsingException("Error parsing time string $timeString", e)
    }
}

fun parseTypeCode(timeString: String) : ConnectionTime {
    try {
        return ConnectionTime.of(timeString.toInt())!!
    } catch (e: Exception) {
        throw ParsingException("Error parsing time string $timeString", e)
    }
}
