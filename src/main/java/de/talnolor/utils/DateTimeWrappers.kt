/*
 * Extension members let code written against java.time-style accessors read kotlinx-datetime
 * values: conversions to java.time, date and time parts as functions, the device's zone and one
 * fixed time format.
 */
package de.talnolor.utils

import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import talnolor.TimeFormatOptions

/*
 * The members the date formatter reads on its wrapper time classes (LocalTime.value,
 * LocalDateTime.date()/time()/dateTime, currentZone), on the build's kotlinx-datetime time model.
 */

val LocalDate.date: java.time.LocalDate get() = toJavaLocalDate()

val LocalTime.value: java.time.LocalTime get() = toJavaLocalTime()

/**
 * The member property date is read here, since members win over extensions, so this function does
 * not call itself; time() below works the same way.
 */
fun LocalDateTime.date(): LocalDate = date

fun LocalDateTime.time(): LocalTime = time

val LocalDateTime.dateTime: java.time.LocalDateTime get() = toJavaLocalDateTime()

fun kotlinx.datetime.TimeZone.Companion.currentZone(): TimeZone = currentSystemDefault()

fun LocalTime.Companion.build(options: TimeFormatOptions): DateTimeFormat<LocalTime> = LocalTime.Format {
    // Gives two-digit fields, such as 09:05:07.
    hour(); char(':'); minute(); char(':'); second()
}
