package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char

/** The tracking page's format of an event's time: its date and time to the second (2026-03-16 08:00:05). */
class EventTimestampFormat : (DateTimeFormatBuilder.WithDateTime) -> Unit {
    override fun invoke(format: DateTimeFormatBuilder.WithDateTime) {
        format.date(LocalDate.Formats.ISO)
        format.char(' ')
        format.hour()
        format.char(':')
        format.minute()
        format.char(':')
        format.second()
    }
}
