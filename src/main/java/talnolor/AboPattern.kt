package talnolor

/**
 * A line's push setting as the line page hands it with a subscribe link, in the form in which the
 * page gets the subscribed lines' filters back: "1;<weekdays>;<window>;<window>..." with one flag
 * ('1' or '0') a weekday from Monday and each window a [TimeWindow]. A setting in another form has
 * no weekdays and no windows.
 */
class AboPattern(private val weekdays: BooleanArray?, private val entries: List<Entry>) {

    /** A time window: its begin and end on the reference day (the end of the day is the next day's 00:00). */
    class Entry(val begin: DateTime?, val end: DateTime?)

    fun weekdays(): BooleanArray? = weekdays

    fun entries(): List<Entry> = entries

    companion object {
        /** A line subscription with no weekdays given runs every day. */
        val defaultWeekdays: BooleanArray
            get() = BooleanArray(7) { true }

        fun fromWebString(value: String?): AboPattern {
            val parts = value?.split(';') ?: emptyList()
            if (parts.size < 2 || parts[0] != "1") {
                return AboPattern(null, emptyList())
            }
            val weekdays = BooleanArray(parts[1].length) { parts[1][it] == '1' }
            // The page repeats a single window, so each window counts once.
            val entries = parts.drop(2).distinct().mapNotNull { window ->
                val times = window.split('-')
                if (times.size == 2) Entry(parseTime(times[0]), parseTime(times[1])) else null
            }
            return AboPattern(weekdays, entries)
        }

        private fun parseTime(time: String): DateTime? {
            val (hour, minute) = time.split(':').map { it.toIntOrNull() ?: return null }.takeIf { it.size == 2 } ?: return null
            return if (hour == 24 && minute == 0) DateTime(1, 0) else DateTime(0, hour * 100 + minute)
        }
    }
}
