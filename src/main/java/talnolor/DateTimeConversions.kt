package talnolor

import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.LocalDateTime as KLocalDateTime

/** The same conversions under the names other files call them by. */
typealias TimeConverter = DateTimeConversions
typealias DateShifter = DateTimeConversions
typealias DateTimeValue = DateTimeConversions

fun Instant.toEpochMillis(): Long = toEpochMilliseconds()

fun kotlinx.datetime.Instant.Companion.fromEpochMillis(millis: Long): Instant = fromEpochMilliseconds(millis)

fun TimeZone.Companion.systemDefault(): TimeZone = currentSystemDefault()

fun KLocalDateTime.localDate(): LocalDate = date

fun KLocalDateTime.timeOfDay(): kotlinx.datetime.LocalTime = time

/**
 * Conversions between the request times (local date and time), instants, the app's [DateTime] and
 * the timetable's day plus time of day.
 */
object DateTimeConversions {
    @JvmStatic
    fun fromMillis(millis: Long): Instant = Instant.fromEpochMilliseconds(millis)

    @JvmStatic
    fun fromDateTime(dateTime: KLocalDateTime): DateTime =
        DateTime(ZonedDateTime.of(dateTime.toJavaLocalDateTime(), ZoneId.systemDefault()))

    @JvmStatic
    fun fromDate(date: LocalDate): DateTime =
        DateTime(date.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds())

    @JvmStatic
    fun toInstant(dateTime: KLocalDateTime, timeZone: TimeZone): Instant = dateTime.toInstant(timeZone)

    @JvmStatic
    fun toTimestamp(dateTime: KLocalDateTime, timeZone: TimeZone): Instant = dateTime.toInstant(timeZone)

    @JvmStatic
    fun toDateTime(timestamp: Instant, timeZone: TimeZone): KLocalDateTime = timestamp.toLocalDateTime(timeZone)

    @JvmStatic
    fun convert(timestamp: Instant, timeZone: TimeZone): KLocalDateTime = timestamp.toLocalDateTime(timeZone)

    /** The date and time of [time] on the timetable day [date]; the time's day offset moves the day. */
    @JvmStatic
    fun combine(date: LocalDate, time: ConnectionTime): KLocalDateTime =
        KLocalDateTime(date.plus(time.dayOffset, DateTimeUnit.DAY), time.time)

    /** The date and time of [time] on the timetable day [date]. */
    @JvmStatic
    fun toDateTime(date: EventDate, time: ConnectionTime): KLocalDateTime = combine(date.date.toKotlinLocalDate(), time)

    @JvmStatic
    fun shift(date: LocalDate?, time: ConnectionTime?): KLocalDateTime? =
        if (date == null || time == null) null else combine(date, time)

    /** [time] as an HHMM value whose day offset counts 2400 a day (day 1 at 00:15 is 2415); no time is 0. */
    @JvmStatic
    fun toTimeValue(time: ConnectionTime?): Int = DelayUtils.minutesOf(time)
}
