/*
 * Turns a stop's scheduled and realtime data into text for the UI: styled Spannables for time
 * rows, countdowns and delays, and plain Strings for descriptions. The String methods resolve the
 * context-free Text built in RealtimeFormatterBase against the stored context. getFormattedTime
 * assembles its spans itself and reads the base class's mutable display settings, so those
 * settings must be set before formatting. Countdown and placeholder formatting both end in
 * getFormattedTime. Delay colors come from getDelayColor, which prefers a color sent with the stop
 * over thresholds looked up in integer resources.
 */
package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan

import de.talnolor.app.MainConfig
import de.talnolor.app.MainConfig.DelayedTimeFormat.REAL_ICON
import de.talnolor.app.MainConfig.DelayedTimeFormat.SCHEDULED_REAL
import de.talnolor.common.R

import talnolor.ColorValue
import talnolor.ConnectionTime
import talnolor.ContextCompatHelper
import talnolor.EventDate
import talnolor.GeneratedSerializerMarker
import talnolor.Location
import talnolor.Stop

import kotlin.math.abs

class RealtimeFormatter
@JvmOverloads constructor(
    @JvmField val context: Context,
) : RealtimeFormatterBase() {
    /**
     * Get the readable description of the time of a stop. If realtime data is available,
     * the description also contains the delay or the estimated time.
     */
    @GeneratedSerializerMarker
    fun getTimeDescription(stop: Stop, referenceDate: EventDate?, includeDateTime: Boolean): String {
        // The boolean is passed on as isDeparture, so true describes the departure and false the
        // arrival; the resolved Text is flattened to a String, which drops any spans.
        return getTimeDescriptionText(stop, referenceDate, includeDateTime).get(context).toString()
    }

    /**
     * Get the readable description of a countdown, if this is available. If the countdown
     * exceeds the maximum countdown time, the time description is returned instead.
     */
    @GeneratedSerializerMarker
    fun getCountdownDescription(
        stop: Stop, referenceDate: EventDate?,
        includeDateTime: Boolean
    ): String {
        // Falls back to the time description when the countdown is out of range, and yields an
        // empty string when no countdown can be computed at all.
        return getCountdownDescriptionText(stop, referenceDate, includeDateTime).get(context).toString()
    }

    /**
     * Get the description of the delay in minutes.
     */
    @GeneratedSerializerMarker
    fun getDelayAsString(
        stop: Stop, referenceDate: EventDate,
        includeDateTime: Boolean
    ): String {
        return getDelayAsText(stop, referenceDate, includeDateTime).get(context).toString()
    }

    @GeneratedSerializerMarker
    fun getDelayAsString(delay: Int?, isApproxDelay: Boolean): String {
        // getFormattedTime uses this for its delay part; a null delay gives an empty string, and
        // then no delay part is added there.
        return getDelayAsText(delay, isApproxDelay).get(context).toString()
    }

    // Builds the time row: the selected time in timeTextStyleId, then either cancellation styling
    // over that time or a delay part in delayTextStyleId and the delay color. With includeDateTime
    // true the departure fields are read, otherwise the arrival fields.
    fun getFormattedTime(
        stop: Stop, referenceDate: EventDate?,
        includeDateTime: Boolean
    ): Spannable {
        val scheduledTime = stop.getScheduledTime(includeDateTime)
        val realTime = stop.getRealTime(includeDateTime)
        val isApproxDelay =
            if (includeDateTime) stop.hasDepartureApproxDelay else stop.hasArrivalApproxDelay
        val isCancelled =
            if (includeDateTime) stop.isDepartureCancelled else stop.isArrivalCancelled
        val delayColorString =
            if (includeDateTime) stop.departureDelayColor else stop.arrivalDelayColor
        val spanBuilder = SpannableStringBuilder()

        // We could have a different time format that rely on the use of realtime for showing a time.
        // This is only the case when the scheduled time is unknown,
        // because we normally use the scheduled time per default.
        // This will be overwritten, when there is realtime data available.
        var selectedTimeFormat = delayedTimeFormat
        // Without a scheduled time, REAL_ICON is forced so that the realtime value is shown
        // instead of an empty scheduled slot.
        if (scheduledTime == null && realTime != null) {
            selectedTimeFormat = REAL_ICON
        }

        // Our own time format that was given before could be overwritten by the availability
        // of the realtime data and is saved to a new variable.
        // Also the scheduled time could be selected with the new variable.
        val finalTimeFormat = selectedTimeFormat
        // Only REAL_ICON puts the realtime value in the main slot; every other format shows the
        // scheduled time here.
        val selectedTime = if (finalTimeFormat == REAL_ICON && realTime != null) realTime else scheduledTime

        // time span
        spanBuilder.append(StringUtils.getStopTime(context, selectedTime, true))
        spanBuilder.setSpan(
            TextAppearanceSpan(context, timeTextStyleId),
            0,
            spanBuilder.length,
            Spanned.SPAN_PRIORITY
        )
        // Cancellation takes precedence over the delay: the time is colored and struck through,
        // and no delay part is added. When showCancelation is false, a cancelled stop is formatted
        // like any other.
        if (isCancelled && showCancelation) {
            val cancelTextColor = ContextCompatHelper.ColorLoader.getColor(context, R.color.haf_connection_cancel)
            spanBuilder.setSpan(
                ForegroundColorSpan(cancelTextColor),
                0,
                spanBuilder.length,
                0
            )
            spanBuilder.setSpan(StrikethroughSpan(), 0, spanBuilder.length, 0)
        } else if (showDelay) {
            // Null when referenceDate or either time is missing, in which case getDelayAsString
            // returns an empty string.
            val minutes = getDelayMinutes(stop, referenceDate, includeDateTime)

            // text span
            val text = when (finalTimeFormat) {
                // SCHEDULED_REAL shows the realtime clock value. The other formats use the delay
                // string, which for REAL_ICON only decides whether the icon appears.
                SCHEDULED_REAL -> StringUtils.getStopTime(context, realTime, false)
                else -> getDelayAsString(minutes, isApproxDelay)
            }

            // delay span
            if (text.isNotEmpty()) {
                if (!sameLineDelay) {
                    spanBuilder.append("\n")
                }
                // For REAL_ICON the realtime value is already in the time slot, so only the icon
                // is added; without delay minutes the text is empty and no icon is shown either.
                if (finalTimeFormat == REAL_ICON) {
                    spanBuilder.append(createIconSpan(rtIconResId))
                } else {
                    if (sameLineDelay && finalTimeFormat == SCHEDULED_REAL) {
                        // Only SCHEDULED_REAL gets a separating space between its two clock times;
                        // the delay string is appended without one.
                        spanBuilder.append(" ")
                    }
                    spanBuilder.append(text)
                    if (delayTextStyleId > 0) {
                        // Both spans run from length - text.length to length, so they cover only
                        // the appended text; the leading space or newline and the time keep their
                        // own styling.
                        spanBuilder.setSpan(
                            TextAppearanceSpan(context, delayTextStyleId),
                            spanBuilder.length - text.length,
                            spanBuilder.length,
                            0
                        )
                    }
                    // For example, a stop without its own delay color that is 5 minutes late gets
                    // haf_connection_toolate under the default thresholds.
                    val colorInt = getDelayColor(delayColorString, minutes, delayColorResource)
                    val delayTextColor = ForegroundColorSpan(colorInt.argb)
                    spanBuilder.setSpan(
                        delayTextColor,
                        spanBuilder.length - text.length,
                        spanBuilder.length,
                        0
                    )
                }
            }
        }
        return spanBuilder
    }

    /**
     * Formats the countdown to the stop, followed by the realtime icon if realtime data is
     * available. Falls back to the formatted time if no countdown can be shown.
     */
    fun getFormattedCountdown(
        stop: Stop, referenceDate: EventDate?,
        includeDateTime: Boolean
    ): Spannable {
        // Nothing can be shown without either time, so an empty builder is returned instead of a
        // formatted time.
        val premissiveDep = stop.getScheduledTime(includeDateTime)
        val realTimeAvailable = stop.getRealTime(includeDateTime)
        if (premissiveDep == null && realTimeAvailable == null) {
            return SpannableStringBuilder()
        }
        val countdownMinutes = getCountdownMinutes(stop, referenceDate, includeDateTime)
        if (countdownMinutes != null) {
            val maxCountdownTime = MainConfig.instance.config.getInt("MAX_COUNTDOWN_TIME", 90)
            // The config value MAX_COUNTDOWN_TIME (default 90) bounds both directions: with the
            // default, -30 or 45 minutes show a countdown, while 120 falls back to the formatted
            // time.
            val countdown = if (abs(countdownMinutes) <= maxCountdownTime) countdownMinutes else null
            if (countdown != null) {
                val formattedCountdown = getFormattedCountdown(countdown, realTimeAvailable != null)
                if (formattedCountdown != null) {
                    return formattedCountdown
                }
            }
        }
        return getFormattedTime(stop, referenceDate, includeDateTime)
    }

    /**
     * Formats a countdown of the given minutes, followed by the realtime icon if
     * [realTimeAvailable] is set.
     */
    fun getFormattedCountdown(minutes: Int, realTimeAvailable: Boolean): Spannable {
        val spanBuilder = SpannableStringBuilder()
        // Uses the short, non-descriptive plural forms; the realtime icon follows directly,
        // bringing its own leading no-break space.
        spanBuilder.append(SpannableString.valueOf(getCountdownText(minutes, false).get(context)))
        if (realTimeAvailable) {
            spanBuilder.append(createIconSpan(rtIconResId))
        }
        return spanBuilder
    }

    fun getPlaceholderTime(showCountdown: Boolean, showStatusIcon: Boolean): Spannable {
        val isPMTextShorter = context.getString(R.string.haf_time_pm).length < context.getString(
            R.string.haf_time_am
        ).length
        // pick a morning or an evening time, whichever has the longer am/pm label
        val placeholderTime = if (isPMTextShorter) 1000 else 2200
        val startTime = ConnectionTime.fromTime(placeholderTime * 100)
        val endTime = ConnectionTime.fromTime((placeholderTime + 100) * 100)
        // No realtime values are set on this stop, so getFormattedTime has no delay minutes and
        // shows the scheduled departure time in timeTextStyleId.
        val stop = Stop(
            location = Location(),
            arrivalTime = startTime,
            departureTime = endTime,
            hasDepartureApproxDelay = showCountdown,
            isDepartureCanceled = showStatusIcon
        )
        return getFormattedTime(stop, EventDate(2024, 12, 20), true)
    }

    /**
     * Format only the delay of a stop, but not the scheduled time.
     */
    fun getFormattedKidsDelay(
        stop: Stop, referenceDate: EventDate,
        showDate: Boolean, longDescription: Boolean
    ): Spannable {
        val spanBuilder = SpannableStringBuilder()
        val adjustedDelay = if (showDate) stop.hasDepartureApproxDelay else stop.hasArrivalApproxDelay
        val minutes = getDelayMinutes(stop, referenceDate, showDate)
        val delayColorString = if (showDate) stop.departureDelayColor else stop.arrivalDelayColor
        // An unknown delay, caused by a missing reference date or time, leaves the result empty.
        if (minutes != null) {
            var delayText: String
            // The circa prefix is only added for early or late delays, never for on time.
            val circa = if (adjustedDelay) context.getString(R.string.haf_delay_circa) else ""
            val resources = context.resources
            if (minutes == 0) {
                delayText = if (longDescription) context.getString(R.string.haf_kids_delay_format_intime_long) else context.getString(
                    R.string.haf_kids_delay_format_intime_short
                )
            } else if (minutes > 0) {
                delayText = circa
                // The long forms are plurals chosen by the minute count; the short forms are plain
                // format strings that take the minutes as their argument.
                delayText += if (longDescription) resources.getQuantityString(
                    R.plurals.haf_kids_delay_format_positive_long,
                    minutes,
                    minutes
                ) else context.getString(
                    R.string.haf_kids_delay_format_positive_short,
                    minutes
                )
            } else {
                delayText = circa
                // Negative delays are passed to the negative resources as a positive number, so -3
                // is printed as 3.
                delayText += if (longDescription) resources.getQuantityString(
                    R.plurals.haf_kids_delay_format_negative_long,
                    minutes,
                    -minutes
                ) else context.getString(
                    R.string.haf_kids_delay_format_negative_short,
                    -minutes
                )
            }
            // The thresholds always come from the connection resources, whatever
            // delayColorResource is set to.
            val colorInt = getDelayColor(delayColorString, minutes, DELAY_COLOR_CONNECTION)
            val delayTextColor = ForegroundColorSpan(colorInt.argb)
            spanBuilder.append(delayText)
            spanBuilder.setSpan(delayTextColor, 0, spanBuilder.length, 0)
        }
        return spanBuilder
    }

    // Returns two no-break spaces with the image on the second one, so the first stays as a gap
    // before the icon; a resId of 0 or a missing drawable yields an empty string.
    fun createIconSpan(resId: Int): SpannableString {
        if (resId == 0) return SpannableString("")
        val d = ContextCompatHelper.DrawableLoader.getDrawable(context, resId) ?: return SpannableString("")
        val spacedChars = SpannableString("\u00a0\u00a0") // leave space for icon and separation space
        d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        // An iconMaxSize of -1 turns off the limit. An oversized icon is squeezed into an
        // iconMaxSize square, so 48x24 with a limit of 32 becomes 32x32.
        if (iconMaxSize > -1 && (d.intrinsicWidth > iconMaxSize || d.intrinsicHeight > iconMaxSize)) {
            d.setBounds(0, 0, iconMaxSize, iconMaxSize)
        }
        spacedChars.setSpan(
            ImageSpan(d, ImageSpan.ALIGN_BASELINE),
            1,
            spacedChars.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spacedChars
    }

    // A color sent with the stop always wins. Otherwise the thresholds are read from integer
    // resources named haf_time_<resourceId>_before, _intime and _toolate, which default to -1, 0
    // and 1. A delay at or above toolate gives toolate, above intime gives later, at or below
    // before gives before, and anything else gives on time. With the defaults, 5 gives toolate, 0
    // gives on time and -2 gives before.
    @SuppressLint("DiscouragedApi")
    fun getDelayColor(actualColor: ColorValue?, delay: Int?, resourceId: String): ColorValue {
        actualColor?.let {
            return it
        }

        // the delay thresholds can be overridden per resourceId by integer resources
        val res = context.resources
        // An unknown delay only gets the rt_unknown color if the resources define a
        // haf_time_<resourceId>_unknown integer; that integer's value is never read.
        if (delay == null) {
            val resId =
                res.getIdentifier("haf_time_${resourceId}_unknown", "integer", context.packageName)
            return if (resId != 0) {
                getTalnolorColor(context, R.color.haf_connection_rt_unknown)
            } else {
                getTalnolorColor(context, R.color.haf_connection_ontime)
            }
        }
        val resId_before =
            res.getIdentifier("haf_time_${resourceId}_before", "integer", context.packageName)
        val resId_intime =
            res.getIdentifier("haf_time_${resourceId}_intime", "integer", context.packageName)
        val resId_toolate =
            res.getIdentifier("haf_time_${resourceId}_toolate", "integer", context.packageName)
        val delayBefore = if (resId_before > 0) res.getInteger(resId_before) else -1
        val delayIntime = if (resId_intime > 0) res.getInteger(resId_intime) else 0
        val delayToolate = if (resId_toolate > 0) res.getInteger(resId_toolate) else 1
        return if (delay >= delayToolate) getTalnolorColor(context, R.color.haf_connection_toolate) else if (delay > delayIntime) {
            getTalnolorColor(context, R.color.haf_connection_later)
        } else if (delay <= delayBefore) {
            getTalnolorColor(context, R.color.haf_connection_before)
        } else {
            getTalnolorColor(context, R.color.haf_connection_ontime)
        }
    }

    // These strings fill the resourceId part of the resource names that getDelayColor looks up.
    companion object {
        const val DELAY_COLOR_CONNECTION = "connection"
        const val DELAY_COLOR_STATIONTABLE = "stationtable"
        const val DELAY_COLOR_LIVEMAP = "livemap"
    }
}
