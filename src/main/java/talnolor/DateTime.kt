package talnolor

import de.talnolor.utils.DateTimeUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Locale
import kotlinx.datetime.LocalDateTime as KLocalDateTime
import kotlinx.serialization.Serializable

/**
 * A date for the needs of the application.
 * Wrapper around [ZonedDateTime] with convenience functions.
 */
@Serializable(with = DateTimeSerializer::class)
class DateTime(
    /**
     * Wrapped gregorian date.
     */
    var dateTime: ZonedDateTime
) {
    /**
     * Create date and set it to the current date.
     */
    constructor() : this(0)

    /**
     * Create date and set it to the current date.
     */
    constructor(dummy: Int) : this(ZonedDateTime.ofInstant(Instant.ofEpochMilli(DateTimeUtils.getCurrentTimeMillis()), ZoneId.systemDefault()))

    /**
     * The epoch milliseconds are placed in the system default zone.
     */
    constructor(millis: Long) : this(ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()))

    /**
     * Create a date relative to the reference date of this app, which is 31.12.1979.
     *
     * @param daysSinceReference The amount of days since 31.12.1979
     * @param hourAndMinute Time encoded as HHMM; digits above the hours count as extra days
     */
    constructor(daysSinceReference: Int, hourAndMinute: Int) : this(buildDateTime(daysSinceReference, hourAndMinute))

    /**
     * Copy the given date.
     *
     * @param cal Date to be copied
     */
    constructor(cal: DateTime) : this(cal.dateTime)

    /**
     * Compare this date to the current time.
     *
     * @return true if this date lies in the future, else false
     */
    fun isInFuture(): Boolean {
        // get Date of current time
        val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(DateTimeUtils.getCurrentTimeMillis()), ZoneId.systemDefault())

        // Seconds are ignored, so any time within the current minute counts as not in the future.
        val currentTime = DateTime(date)

        return compareWith(currentTime.dateTime, false) > 0
    }

    /**
     * Add the given amount of minutes to this date.
     */
    fun addMinutes(minutes: Int) {
        dateTime = dateTime.plusMinutes(minutes.toLong())
    }

    /** The Calendar-style forms its callers use: [getField], [setField], [addMinutes], [minutesSince], [toFields]. */
    fun get(field: Int): Int = getField(field)

    fun set(field: Int, value: Int) = setField(field, value)

    fun add(minutes: Int) = addMinutes(minutes)

    fun difference(other: DateTime): Long = minutesSince(other)

    fun toLocalDateTime(): KLocalDateTime = toFields()

    /**
     * Compare this date with the given date.
     * Returns 0 if the dates are the same, < 0 if this date is earlier and > 0 if this date is later.
     * @param other Date to be compared.
     * @param withSecond true if seconds should be taken into account, otherwise false.
     */
    fun compareWith(other: ZonedDateTime, withSecond: Boolean): Int {
        return if (withSecond) {
            dateTime.compareTo(other)
        } else {
            // Both sides are truncated to the minute, so 10:00:05 and 10:00:59 compare equal.
            val dateTimeToMinute = dateTime.withSecond(0).withNano(0)
            val otherToMinute = other.withSecond(0).withNano(0)
            dateTimeToMinute.compareTo(otherToMinute)
        }
    }

    /**
     * Format this date into a string.
     * @param pattern Pattern used to format the string.
     */
    fun format(pattern: String): String {
        return DateTimeFormatter.ofPattern(pattern).withLocale(Locale.getDefault()).format(dateTime)
    }

    /**
     * Return the value for the given temporal field.
     */
    fun getField(field: Int): Int {
        // Keys are Calendar constants but values follow java.time: month runs 1 to 12 and day of
        // week runs 1 (Monday) to 7 (Sunday).
        return when (field) {
            YEAR -> dateTime.get(ChronoField.YEAR)
            MONTH -> dateTime.get(ChronoField.MONTH_OF_YEAR)
            DAY_OF_MONTH -> dateTime.get(ChronoField.DAY_OF_MONTH)
            DAY_OF_WEEK -> dateTime.get(ChronoField.DAY_OF_WEEK)
            HOUR_OF_DAY -> dateTime.get(ChronoField.HOUR_OF_DAY)
            MINUTE -> dateTime.get(ChronoField.MINUTE_OF_HOUR)
            SECOND -> dateTime.get(ChronoField.SECOND_OF_MINUTE)
            MILLISECOND -> dateTime.get(ChronoField.MILLI_OF_SECOND)
            else -> throw IllegalArgumentException("Field $field does not exist.")
        }
    }

    /**
     * Count the amount of days that have passed since the epoch date '31.12.1979' in the local timezone.
     */
    fun daysSinceReference(): Int {
        // Counts only whole days, so a time before the reference time of day on the next date
        // still yields the lower count.
        return ChronoUnit.DAYS.between(REFERENCE_DATE, dateTime).toInt()
    }

    /**
     * ZonedDateTime equality includes the zone, so the same instant in two zones is unequal.
     */
    override fun equals(other: Any?) = other is DateTime && other.dateTime == dateTime

    /**
     * Difference in minutes to other DateTime
     */
    fun minutesSince(other: DateTime): Long {
        // Each side is cut to whole minutes first: 10:00:59 minus 09:59:01 gives 1 although only
        // 58 seconds pass.
        return (this.toEpochMillis() / 60000) - (other.toEpochMillis() / 60000)
    }

    /**
     * Format the date for display.
     */
    fun formatDisplay(hideYear: Boolean): String {
        return (if (!hideYear) {
            DateTimeFormats.dateTimeFormat
        } else {
            DateTimeFormats.shortDateTimeFormat
        }).format(dateTime)
    }

    fun formatDefault(): String {
        return DateTimeFormats.timeFormat.format(dateTime)
    }

    override fun hashCode() = dateTime.hashCode()

    /** The epoch milliseconds under the name the board list reads them by. */
    val timestamp: Long
        get() = toEpochMillis()

    /** The epoch milliseconds under the names the local alerts, their snooze and the push start-up read them by. */
    fun getMillis(): Long = toEpochMillis()

    fun getTimeMillis(): Long = toEpochMillis()

    /**
     * @return the number of milliseconds since January 1, 1970
     */
    fun toEpochMillis(): Long {
        return dateTime.toInstant().toEpochMilli()
    }

    fun getHourMinute(): Int {
        // 14:05 gives 1405, the same HHMM form that buildDateTime reads.
        return 100 * getField(HOUR_OF_DAY) + getField(MINUTE)
    }

    /**
     * Set the given field to the given value.
     */
    fun setField(field: Int, value: Int) {
        dateTime = when (field) {
            // Unlike the other fields this does not roll over; 29 February in a non-leap year
            // becomes 28 February.
            YEAR -> dateTime.withYear(value)
            // Adding the difference clamps the day: 31 January set to month 2 gives the last day
            // of February.
            MONTH -> dateTime.plusMonths(value - dateTime.monthValue.toLong())
            // Out-of-range values roll into the next month: day 35 in January gives 4 February.
            // Hours, minutes and seconds roll the same way.
            DAY_OF_MONTH -> dateTime.plusDays(value - dateTime.dayOfMonth.toLong())
            // Moves within the same Monday-based week.
            DAY_OF_WEEK -> dateTime.with(ChronoField.DAY_OF_WEEK, value.toLong())
            HOUR_OF_DAY -> dateTime.plusHours(value - dateTime.hour.toLong())
            MINUTE -> dateTime.plusMinutes(value - dateTime.minute.toLong())
            SECOND -> dateTime.plusSeconds(value - dateTime.second.toLong())
            // Subtracting the full nano value also drops any sub-millisecond part.
            MILLISECOND -> dateTime.plusNanos(value * 1_000_000L - dateTime.nano)
            else -> throw IllegalArgumentException("Field $field does not exist.")
        }
    }

    /**
     * Set the date to the given amount of milliseconds since the epoch date.
     */
    fun setEpochMillis(epochMillis: Long) {
        // Keeps the current zone rather than the system default.
        dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), dateTime.zone)
    }

    /**
     * Decompose the date to all fields that are included.
     */
    fun toFields(): KLocalDateTime {
        // Nanoseconds are rebuilt from milliseconds, so sub-millisecond precision is lost.
        return KLocalDateTime(getField(YEAR), getField(MONTH), getField(DAY_OF_MONTH), getField(HOUR_OF_DAY),
            getField(MINUTE), getField(SECOND), getField(MILLISECOND) * 1_000_000)
    }

    /**
     * Format the date for display.
     */
    override fun toString(): String {
        return formatDisplay(false)
    }

    /**
     * REFERENCE_DATE takes the system zone once, at class initialisation.
     */
    companion object {
        /**
         * The reference date '31.12.1979'.
         */
        /** [date] formatted for display, the static form the rating reminder stores dates in. */
        fun formatDisplay(date: DateTime, hideYear: Boolean): String = date.formatDisplay(hideYear)

        val REFERENCE_DATE: ZonedDateTime = ZonedDateTime.of(1979, 12, 31, 0, 0, 0, 0, ZoneId.systemDefault())

        /**
         * Parse a date from a string given in *ISO_LOCAL_DATE_TIME* formatting.
         *
         * @param text String in ISO_LOCAL_DATE_TIME or ISO_LOCAL_DATE format
         * @return Parsed date
         */
        fun parse(text: String): DateTime {
            // Date-only text is completed to midnight so the date-time parser accepts it.
            val utcTime = if (!text.contains("T"))
                text + "T00:00:00"
            else
                text
            val localDateTime = DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(utcTime, LocalDateTime::from)
            // The text has no zone; it is read as local time in the system default zone.
            val date = localDateTime.atZone(ZoneId.systemDefault())
            return DateTime(date)
        }

        /**
         * Calculate the local date for the given [daysSinceReference] and [hourAndMinute].
         *
         * @param daysSinceReference The amount of days to be added to the reference date '31.12.1979'
         * @param hourAndMinute Time encoded as HHMM; digits above the hours count as extra days
         */
        private fun buildDateTime(daysSinceReference: Int, hourAndMinute: Int): ZonedDateTime {
            // Example: 12530 gives extraDays 1, hh 25 and minute 30, which adds 2 days to
            // daysSinceReference and sets the time to 01:30.
            val extraDays = hourAndMinute / 10000
            val hh = (hourAndMinute / 100) % 100
            return REFERENCE_DATE
                .plusDays((hh / 24 + extraDays + daysSinceReference).toLong())
                .withHour(hh % 24)
                .withMinute(hourAndMinute % 100)
        }
    }
}
