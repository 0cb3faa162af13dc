package de.talnolor.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import de.talnolor.common.R
import talnolor.PlatformUtils
import talnolor.Stop
import talnolor.ConSection
import talnolor.ConnectionTime
import talnolor.DateTime
import kotlinx.datetime.LocalDateTime
import talnolor.Location
import talnolor.GeoPoint
import talnolor.Journey
import talnolor.Platform
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinLocalDate
import java.time.LocalTime
import java.util.Locale

/**
 * App-wide text helpers for times, dates, durations, coordinates and inline icons.
 */
object StringUtils {

    enum class DurationFormatType {
        /** "45 min", "1 h 05 min" */
        NORMAL,
        /** "45 min", "1:05 h" */
        SHORT,
        /** Spoken form with whole words: "1 hour 5 minutes" */
        LONG,
        /** The overview's column: "0:45", "1:05" */
        CON_OVERVIEW
    }

    /** Joins two texts on separate lines; a missing or empty part is left out. */
    @JvmStatic
    fun concat(first: String?, second: String?): String =
        listOfNotNull(first, second).filter { it.isNotEmpty() }.joinToString("\n")

    /** The part of [text] after the first match of [query] (ignoring case); all of [text] without a match. */
    @JvmStatic
    fun substringAfter(text: String, query: String?): String {
        if (query.isNullOrEmpty()) return text
        val index = text.indexOf(query, ignoreCase = true)
        return if (index < 0) text else text.substring(index + query.length).trimStart(' ', ',')
    }

    @JvmStatic
    fun formatDurationMinutes(minutes: Int, type: DurationFormatType): Text {
        val hours = minutes / 60
        val rest = minutes % 60
        return when (type) {
            DurationFormatType.CON_OVERVIEW -> Text.FromString(String.format(Locale.ROOT, "%d:%02d", hours, rest))
            DurationFormatType.LONG -> when {
                hours == 0 -> Text.FromPlurals(R.plurals.haf_duration_minutes_long, rest, rest)
                rest == 0 -> Text.FromPlurals(R.plurals.haf_duration_hours_long, hours, hours)
                else -> Text.Combine(
                    arrayOf(
                        Text.FromPlurals(R.plurals.haf_duration_hours_long, hours, hours),
                        Text.FromPlurals(R.plurals.haf_duration_minutes_long, rest, rest)
                    )
                ) { it.joinToString(" ") }
            }
            DurationFormatType.SHORT -> if (hours == 0) Text.FromResource(R.string.haf_duration_min, rest)
                else Text.FromResource(R.string.haf_duration_h_colon_min, hours, String.format(Locale.ROOT, "%02d", rest))
            DurationFormatType.NORMAL -> when {
                hours == 0 -> Text.FromResource(R.string.haf_duration_min, rest)
                rest == 0 -> Text.FromResource(R.string.haf_duration_h, hours)
                else -> Text.FromResource(R.string.haf_duration_h_min, hours, String.format(Locale.ROOT, "%02d", rest))
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun formatDurationMinutes(context: Context, minutes: Int, type: DurationFormatType = DurationFormatType.NORMAL): String =
        formatDurationMinutes(minutes, type).get(context).toString()

    /** Seconds are written as whole minutes, a started minute counting as a minute. */
    @JvmStatic
    fun formatDurationSeconds(seconds: Long, type: DurationFormatType): Text =
        formatDurationMinutes(((seconds + 59) / 60).toInt(), type)

    @JvmStatic
    fun formatDurationSeconds(seconds: Int, type: DurationFormatType): Text = formatDurationSeconds(seconds.toLong(), type)

    @JvmStatic
    @JvmOverloads
    fun formatDurationSeconds(context: Context, seconds: Long, type: DurationFormatType = DurationFormatType.NORMAL): String =
        formatDurationSeconds(seconds, type).get(context).toString()

    @JvmStatic
    @JvmOverloads
    fun formatDurationSeconds(context: Context, seconds: Int, type: DurationFormatType = DurationFormatType.NORMAL): String =
        formatDurationSeconds(context, seconds.toLong(), type)

    private fun formatTimeOfDay(context: Context, time: LocalTime): String =
        time.format(
            java.time.format.DateTimeFormatter.ofPattern(
                if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.getDefault()
            )
        )

    /** The time of a stop; with [showDayOffset] a time on another day than the trip's first gets "(+n)". */
    @JvmStatic
    fun getStopTime(context: Context, time: ConnectionTime?, showDayOffset: Boolean): String {
        if (time == null) return ""
        val text = formatTimeOfDay(context, LocalTime.of(time.time.hour, time.time.minute))
        return if (showDayOffset && time.dayOffset != 0)
            context.getString(R.string.haf_time_day_offset, text, String.format(Locale.ROOT, "%+d", time.dayOffset))
        else text
    }

    @JvmStatic
    fun getStopTimeText(time: ConnectionTime?, showDayOffset: Boolean): Text =
        Text.FromStrangers { getStopTime(this, time, showDayOffset) }

    /** A section as a text's header: its line's name. */
    @JvmStatic
    fun getConSectionHeaderText(context: Context, section: ConSection): CharSequence = section.name

    @JvmStatic
    fun getNiceTime(context: Context, time: DateTime): String =
        formatTimeOfDay(context, time.dateTime.toLocalTime())

    /** The start's text in the trip planner: the departure's own name, else the start location's. */
    @JvmStatic
    fun getDepartureText(departureName: String?, start: Location?): CharSequence? = departureName ?: start?.name

    /**
     * The date in the pattern of [format]; unless [withoutRelativeDate], yesterday, today and
     * tomorrow are named before it.
     */
    @JvmStatic
    @JvmOverloads
    fun getNiceDate(
        context: Context,
        date: DateTime,
        withoutRelativeDate: Boolean = false,
        format: DateFormatType = DateFormatType.NORMAL
    ): String =
        date.dateTime.toLocalDate().toKotlinLocalDate().getDateString(context, format, withoutRelativeDate)

    @JvmStatic
    fun getFormattedAltitude(context: Context, altitude: Int): String =
        context.getString(R.string.haf_altitude_format, altitude)

    @JvmStatic
    fun formatCoordinates(context: Context, point: GeoPoint): String =
        context.getString(
            R.string.haf_coordinates_format,
            String.format(Locale.ROOT, "%.5f", point.latitude),
            String.format(Locale.ROOT, "%.5f", point.longitude)
        )

    /** One character showing the drawable [iconResId] inline in a text; empty when it can't be loaded. */
    @JvmStatic
    fun getTextFromImage(context: Context, iconResId: Int): CharSequence {
        val drawable = ContextCompat.getDrawable(context, iconResId) ?: return ""
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return SpannableString(" ").apply {
            setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** The platform's name in the pattern [formatResId]; null for no platform or one shown without a name. */
    @JvmStatic
    fun formatPlatform(context: Context, platform: Platform?, formatResId: Int): String? =
        platform?.getDisplayName()?.takeIf { it.isNotEmpty() }?.let { context.getString(formatResId, it) }

    /** The spoken platform of the stop's departure (or arrival): its shown platform in the platform pattern, empty without one. */
    @JvmStatic
    fun getPlatformDescription(context: Context, stop: Stop, departure: Boolean): String =
        formatPlatform(
            context,
            if (departure) PlatformUtils.getDeparturePlatform(stop) else PlatformUtils.getArrivalPlatform(stop),
            R.string.haf_descr_platform
        ).orEmpty()

    /** Where the journey goes (departures) or comes from (arrivals). */
    @JvmStatic
    fun getJourneyDirection(context: Context, journey: Journey, departure: Boolean): String? =
        if (departure) journey.destination else journey.origin

    /**
     * The note under a board, a location's information and a trip's details: the app's text
     * haf_note_text, read as HTML so that it may hold links.
     */
    @JvmStatic
    fun getNoteText(context: Context): CharSequence =
        HtmlCompat.fromHtml(context.getString(R.string.haf_note_text), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The hint over offline data: when it was fetched, if known. */
    @JvmStatic
    fun getOfflineHintText(context: Context, dataTime: Instant?): String =
        if (dataTime == null) context.getString(R.string.haf_offline_fallback_hint)
        else context.getString(
            R.string.haf_offline_hint_from,
            getNiceTime(context, DateTime(dataTime.toEpochMilliseconds())),
            dataTime.getSystemDateString(context, DateFormatType.SHORT)
        )

    /**
     * The time a search asks for, as the request screens' date button shows it: departure or
     * arrival, then the date and time ("now" without a time).
     */
    @JvmStatic
    fun getDepartureDateTimeText(context: Context, dateTime: LocalDateTime?, isDeparture: Boolean): Spanned {
        val prefix = context.getString(if (isDeparture) R.string.haf_departure_short else R.string.haf_arrival_short)
        return SpannableString(
            if (dateTime == null) context.getString(R.string.haf_request_datetime_now, prefix)
            else context.getString(
                R.string.haf_request_datetime,
                prefix,
                dateTime.date.getDateString(context),
                formatTimeOfDay(context, LocalTime.of(dateTime.hour, dateTime.minute))
            )
        )
    }

    /** The spoken form of [getDepartureDateTimeText], for the date button's content description. */
    @JvmStatic
    fun getDepartureDateTimeDescription(context: Context, dateTime: LocalDateTime?, isDeparture: Boolean): String =
        if (dateTime == null) context.getString(
            if (isDeparture) R.string.haf_descr_request_departure_now else R.string.haf_descr_request_arrival_now
        )
        else context.getString(
            if (isDeparture) R.string.haf_descr_request_departure else R.string.haf_descr_request_arrival,
            dateTime.date.getDateString(context),
            formatTimeOfDay(context, LocalTime.of(dateTime.hour, dateTime.minute))
        )
}
