/*
 * Formats dates, times and instants as user-facing text. Most functions build a Text from a format
 * resource and a formatter, and the String variants resolve that Text against a Context. The
 * Instant variants first convert to the current zone and then delegate to the LocalDate or
 * LocalTime functions. Date text can carry a yesterday, today or tomorrow word chosen from the day
 * difference to the clock in DateTimeUtils, and time text follows the global 24-hour setting. The
 * object at the end exposes the String and Text functions as plain methods that take the receiver
 * as their first argument.
 */
@file:JvmName("DateTimeFormatter")

package de.talnolor.utils

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import talnolor.DayDiff
import talnolor.LocalizedDateFormatter
import kotlinx.datetime.LocalTime
import talnolor.TimeFormatOptions
import talnolor.TimeFormatter
import kotlinx.datetime.Instant
import talnolor.toDateTime
import java.util.Locale

/*
 * Extension functions related to formatting date time objects.
 */

/**
 * Use the date pattern to format this [LocalDateTime]
 *
 * @param pattern represent a DateTimeFormatter pattern
 * @param locale given default from device unless given
 * @return this [LocalDateTime] formatted with the given pattern.
 */
public fun LocalDateTime.formatFromPattern(
    pattern: String,
    locale: Locale = Locale.getDefault()
): String = this.dateTime.format(java.time.format.DateTimeFormatter.ofPattern(pattern, locale))

/**
 * Generates Java overloads for the trailing defaults; the result is getDateText resolved against
 * the given context.
 */
@JvmOverloads
public fun LocalDate.getDateString(
    context: Context,
    format: DateFormatType = DateFormatType.NORMAL,
    withoutRelativeDate: Boolean = false,
    preferRelativeDateOnly: Boolean = false
): String {
    return getDateText(format, withoutRelativeDate, preferRelativeDateOnly).get(context).toString()
}

/**
 * Needs no Context, so the Text can be resolved later, but the relative word is chosen from the
 * clock when this runs, not when the Text is resolved.
 */
public fun LocalDate.getDateText(
    format: DateFormatType = DateFormatType.NORMAL,
    withoutRelativeDate: Boolean = false,
    preferRelativeDateOnly: Boolean = false
): Text {

    // The chosen format resource is combined with a formatter of this date; any type not listed,
    // NORMAL included, falls back to the plain date format.
    val mainDateText = LocalizedDateFormatter(date).let {
        Text.Combine(
            arrayOf(
                Text.FromResource(
                    when (format) {
                        DateFormatType.DESCRIPTION -> R.string.haf_descr_date_format
                        DateFormatType.SHORT -> R.string.haf_date_format_short
                        DateFormatType.SHORT_NODAY -> R.string.haf_date_format_short_noday
                        DateFormatType.VERY_SHORT -> R.string.haf_date_format_xshort
                        DateFormatType.LONG -> R.string.haf_date_format_long
                        else -> R.string.haf_date_format
                    }
                )
            ), it
        )
    }

    // Returning here also skips reading the clock.
    if (withoutRelativeDate) {
        return mainDateText
    }

    // Compares the current local date in the system zone with this date; only -1, 0 and 1 get a
    // relative word, e.g. 1 selects the tomorrow resource, while 2 or -5 give null.
    val todayDiff = DayDiff.between(DateTimeUtils.nowAsSystemDateTime().date(), this)
    val relativeDateText = when (todayDiff) {
        -1 -> {
            Text.FromResource(
                if (preferRelativeDateOnly) {
                    R.string.haf_date_yesterday_cont
                } else {
                    R.string.haf_date_yesterday
                }
            )
        }

        0 -> {
            Text.FromResource(
                if (preferRelativeDateOnly) {
                    R.string.haf_date_today_cont
                } else {
                    R.string.haf_date_today
                }
            )
        }

        1 -> {
            Text.FromResource(
                if (preferRelativeDateOnly) {
                    R.string.haf_date_tomorrow_cont
                } else {
                    R.string.haf_date_tomorrow
                }
            )
        }

        else -> {
            null
        }
    }

    // With a relative word, both parts become arguments of a wrapping resource in the order
    // relative, then main; without one, the plain date text is returned.
    return relativeDateText?.let {
        if (preferRelativeDateOnly) {
            Text.FromResource(
                R.string.haf_date_format_prefer_relative_only,
                relativeDateText, mainDateText
            )
        } else {
            Text.FromResource(
                R.string.haf_date_format_combined,
                relativeDateText, mainDateText
            )
        }
    } ?: mainDateText
}

@JvmOverloads
public fun Instant.getSystemDateString(
    context: Context,
    format: DateFormatType = DateFormatType.NORMAL,
    withoutRelativeDate: Boolean = false,
    preferRelativeDateOnly: Boolean = false
): String {
    // The instant is shown in the current zone, so the same instant can fall on another calendar
    // day, and so get another relative word, on devices in other zones.
    return this.toDateTime(TimeZone.currentZone()).date().getDateString(
        context,
        format,
        withoutRelativeDate,
        preferRelativeDateOnly
    )
}

public fun Instant.getSystemDateText(
    format: DateFormatType = DateFormatType.NORMAL,
    withoutRelativeDate: Boolean = false,
    preferRelativeDateOnly: Boolean = false
): Text {
    return this.toDateTime(TimeZone.currentZone()).date().getDateText(
        format,
        withoutRelativeDate,
        preferRelativeDateOnly
    )
}

public fun Instant.getSystemTimeString(context: Context): String {
    return this.toDateTime(TimeZone.currentZone()).time().getTimeString(context)
}

public fun Instant.getSystemTimeText(): Text {
    return this.toDateTime(TimeZone.currentZone()).time().getTimeText()
}

/**
 * Formats this time with the fixed timestamp format.
 */
public fun LocalTime.getTimeStampString(): String {
    return LocalTime.build(TimeFormatOptions(0)).format(this)
}

public fun LocalTime.getTimeString(context: Context): String {
    return getTimeText().get(context).toString()
}

/**
 * Both the format resource and the am/pm suffix follow MainConfig's is24hour flag, read when the
 * Text is built.
 */
public fun LocalTime.getTimeText(): Text {
    val mainText = Text.Combine(
        arrayOf(Text.FromResource(if (MainConfig.instance.is24hour) R.string.haf_time_format_24 else R.string.haf_time_format_12)),
        TimeFormatter(value)
    )

    return if (MainConfig.instance.is24hour)
        mainText
    else
        mainText.plus(if (value.hour < 12) R.string.haf_time_am else R.string.haf_time_pm)
}

/**
 * Kotlin callers reach the functions of this file as DateTimeFormatter.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias DateTimeFormatter = DateTimeFormatterObject

/**
 * Each member forwards its receiver and arguments unchanged to the extension of the same name,
 * with the same defaults.
 */
object DateTimeFormatterObject {
    fun getDateString(receiver: LocalDate, context: Context, format: DateFormatType = DateFormatType.NORMAL, withoutRelativeDate: Boolean = false, preferRelativeDateOnly: Boolean = false): String = receiver.getDateString(context, format, withoutRelativeDate, preferRelativeDateOnly)
    fun getSystemDateString(receiver: Instant, context: Context, format: DateFormatType = DateFormatType.NORMAL, withoutRelativeDate: Boolean = false, preferRelativeDateOnly: Boolean = false): String = receiver.getSystemDateString(context, format, withoutRelativeDate, preferRelativeDateOnly)
    fun getSystemDateText(receiver: Instant, format: DateFormatType = DateFormatType.NORMAL, withoutRelativeDate: Boolean = false, preferRelativeDateOnly: Boolean = false): Text = receiver.getSystemDateText(format, withoutRelativeDate, preferRelativeDateOnly)
    fun getSystemTimeString(receiver: Instant, context: Context): String = receiver.getSystemTimeString(context)
    fun getSystemTimeText(receiver: Instant): Text = receiver.getSystemTimeText()
    fun getTimeString(receiver: LocalTime, context: Context): String = receiver.getTimeString(context)
}
