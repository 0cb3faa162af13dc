package talnolor

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField.HOUR_OF_DAY
import java.time.temporal.ChronoField.MINUTE_OF_HOUR
import java.time.temporal.ChronoField.SECOND_OF_MINUTE
import java.util.Calendar
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDateTime

/**
 * Contains some useful date formatters for formatting/parsing complete timestamps using [LocalDateTime] or simple
 * times.
 */
object DateTimeFormats {
    // Pattern: "HH:mm"
    @JvmField
    val timeFormat: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendValue(HOUR_OF_DAY, 2)
        .appendLiteral(':')
        .appendValue(MINUTE_OF_HOUR, 2)
        .toFormatter()

    // Pattern: "yyyy-MM-dd'T'HH:mm(:ss)"
    @JvmField
    val dateTimeFormat: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .append(DateTimeFormatter.ISO_LOCAL_DATE)
        .appendLiteral('T')
        .append(
            DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendValue(HOUR_OF_DAY, 2)
                .appendLiteral(':')
                .appendValue(MINUTE_OF_HOUR, 2)
                .optionalStart() // seconds are optional
                .appendLiteral(':')
                .appendValue(SECOND_OF_MINUTE, 2)
                .toFormatter()
        )
        .toFormatter()

    // Pattern: "yyyy-MM-dd'T'HH:mm"
    @JvmField
    val shortDateTimeFormat: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .append(DateTimeFormatter.ISO_LOCAL_DATE) // yyyy-MM-dd (10 chars, two minus signs for separators)
        .appendLiteral('T')
        .append(timeFormat) // HH:mm
        .toFormatter()

    /**
     * Converts the date at noon to a calendar.
     */
    @JvmStatic
    fun toCalendarAtNoon(date: LocalDate): DateTime =
        toCalendarInZone(date, ConnectionTime(0, 12, 0, 0))

    /**
     * Combines the date with [time] and converts the result to a calendar.
     */
    @JvmStatic
    fun toCalendarInZone(date: LocalDate, time: ConnectionTime?): DateTime {
        // Shifts date and time into a DateTime before conversion.
        val dateTime = DateTime(DelayUtils.toDateTime(date, time).toJavaLocalDateTime().atZone(ZoneId.systemDefault()))
        return toCalendar(dateTime)
    }

    /** The date and time in the system zone. */
    @JvmStatic
    fun toCalendar(dateTime: kotlinx.datetime.LocalDateTime): DateTime =
        toCalendar(DateTime(dateTime.toJavaLocalDateTime().atZone(ZoneId.systemDefault())))

    /**
     * Starts from epoch 0 so fields not set here keep that base value.
     */
    @JvmStatic
    fun toCalendar(dateTime: DateTime): DateTime = DateTime(0L).apply {
        val localDateTime = dateTime.dateTime

        setField(Calendar.YEAR, localDateTime.year)
        setField(Calendar.MONTH, localDateTime.monthValue)
        setField(Calendar.DAY_OF_MONTH, localDateTime.dayOfMonth)
        setField(Calendar.HOUR_OF_DAY, localDateTime.hour)
        setField(Calendar.MINUTE, localDateTime.minute)
        setField(Calendar.SECOND, localDateTime.second)
        setField(Calendar.MILLISECOND, localDateTime.nano / 1_000_000)
    }
}
