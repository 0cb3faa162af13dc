/*
 * Converts RFC 822 style date strings, and local date-times read in a zone, into Instants.
 */
@file:JvmName("DateTimeUtilsKt")

package de.talnolor.utils

import kotlinx.datetime.LocalDateTime
import talnolor.TextUtils2
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Returns null for empty or unparsable input; UT and GMT are rewritten to +0000 so the X offset
 * pattern can read them, and the result always has whole seconds.
 */
public fun String.convertRFC822ToInstant(): Instant? {
    if (this.isEmpty()) {
        return null
    }
    // Replace the zone names UT and GMT by a numeric offset
    val fixTimeZone = TextUtils2.replace(
        TextUtils2.replace(
            this,
            "UT",
            "+0000"
        ), "GMT", "+0000"
    )
    try {
        return Instant.fromEpochSeconds(
            ZonedDateTime.parse(
                fixTimeZone,
                java.time.format.DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss X").withLocale(Locale.ENGLISH)
            ).toEpochSecond(),
            0L
        )
    } catch (e: Exception) {
        // Do nothing
    }
    return null
}

/**
 * The local date-time is read as wall time in the given zone.
 */
public fun LocalDateTime.toEpochMilliseconds(timeZone: TimeZone): Long {
    return toInstant(timeZone).toEpochMilliseconds()
}
