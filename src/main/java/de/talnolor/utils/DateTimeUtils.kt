/*
 * Supplies the current time from a replaceable clock, plus helpers for minute arithmetic and ISO
 * parsing. Every now-based function reads the single clock field, so tests can swap it with
 * setClock and restore it with setSystemClock. The minute and second helpers go through an Instant
 * in the given zone, so offset changes are respected.
 */
package de.talnolor.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatterBuilder

public object DateTimeUtils {
    /**
     * Accepts an ISO local date-time followed by an optional offset written as +HH:MM, +HHMM, +HH
     * or Z.
     */
    private val isoFormatter: java.time.format.DateTimeFormatter =
        DateTimeFormatterBuilder()
            .append(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .optionalStart()
            .appendOffset("+HH:MM", "+00:00")
            .optionalEnd()
            .optionalStart()
            .appendOffset("+HHMM", "+0000")
            .optionalEnd()
            .optionalStart()
            .appendOffset("+HH", "Z")
            .optionalEnd()
            .toFormatter()
    /**
     * Read by every time query in this object; replacing it changes all of their results at once.
     */
    private var clock: Clock = Clock.System

    @JvmStatic
    public fun getCurrentTimeMillis(): Long = clock.now().toEpochMilliseconds()

    @JvmStatic
    public fun now(): Instant = clock.now()

    @JvmStatic
    public fun nowAsSystemDateTime(): LocalDateTime = now().toLocalDateTime(TimeZone.currentSystemDefault())

    @JvmStatic
    public fun setClock(newClock: Clock) {
        clock = newClock
    }

    @JvmStatic
    public fun setSystemClock() {
        clock = Clock.System
    }

    /**
     * The flow is cold: each collector gets its own loop, the first value comes at once, and
     * emission stops only when the collector cancels. Gaps between values are at least
     * intervalMillis.
     */
    public fun currentTimeAsFlow(intervalMillis: Long = 1000L): Flow<Instant> =
        flow {
            // Infinite loop to continuously emit the current time
            while (true) {
                val now = now()
                emit(now) // Emit the current time
                delay(intervalMillis) // Wait before next emission
            }
        }

    /**
     * Both sides are cut to whole minutes before subtracting, so 10:00:59 to 10:01:00 counts as 1
     * minute; the result is negative when other is earlier.
     */
    public fun LocalDateTime.minutesUntil(other: LocalDateTime, timeZone: TimeZone): Int {
        // Set seconds and nanoseconds to 0 for this date time
        val thisSyncedTimestamp = LocalDateTime(date, LocalTime(time.hour, time.minute)).toInstant(timeZone)

        // Set seconds and nanoseconds to 0 for the other
        val otherSyncedTimestamp = LocalDateTime(other.date, LocalTime(other.time.hour, other.time.minute)).toInstant(timeZone)

        // Calculate the difference in minutes
        return otherSyncedTimestamp.minus(thisSyncedTimestamp).toLong(DurationUnit.MINUTES).toInt()
    }

    public fun LocalDateTime.minutesUntilNow(timeZone: TimeZone): Int {
        val other = now().toLocalDateTime(timeZone)
        return minutesUntil(other, timeZone)
    }

    public fun LocalDateTime.plusMinutes(minutes: Int, timeZone: TimeZone): LocalDateTime {
        // Adding on the instant rather than the local fields means that across a clock change the
        // local result shifts by that change.
        return toInstant(timeZone).plus(minutes, DateTimeUnit.MINUTE).toLocalDateTime(timeZone)
    }

    public fun LocalDateTime.plusSeconds(seconds: Int, timeZone: TimeZone): LocalDateTime {
        return toInstant(timeZone).plus(seconds, DateTimeUnit.SECOND).toLocalDateTime(timeZone)
    }

    public fun parseInstant(isoDateTime: String): Instant {
        // Input with no offset gives no zone, so no ZonedDateTime can be formed and parsing
        // throws.
        val z = isoFormatter.parse(isoDateTime, ZonedDateTime::from)
        return z.toLocalDateTime().toKotlinLocalDateTime().toInstant(z.zone.toKotlinTimeZone())
    }
}
