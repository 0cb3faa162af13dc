/*
 * Holds the display settings shared with RealtimeFormatter and builds context-free Text for time
 * descriptions, delays and countdowns, which is resolved later against a Context. Minute values
 * come from two helpers. getDelayMinutes compares the realtime with the scheduled time on the same
 * reference date, and getCountdownMinutes compares the effective time with the current moment.
 * Both use the system default time zone and return null when any input is missing.
 */
package de.talnolor.utils

import de.talnolor.app.MainConfig
import de.talnolor.app.MainConfig.DelayedTimeFormat.SCHEDULED_DELAY
import de.talnolor.app.MainConfig.DelayedTimeFormat.SCHEDULED_REAL
import de.talnolor.common.R
import de.talnolor.utils.Text.FromPlurals
import de.talnolor.utils.Text.FromResource

import talnolor.ConnectionTime
import talnolor.DateShifter
import talnolor.EventDate
import talnolor.Stop
import talnolor.TimeConverter
import talnolor.effectiveArrivalTime
import talnolor.effectiveDepartureTime
import talnolor.systemDefault

import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlinx.datetime.TimeZone

open class RealtimeFormatterBase {
    var showCancelation = false
    var rtIconResId = 0
    var timeTextStyleId = 0
    var delayTextStyleId = 0
    var showDelay = true
    var sameLineDelay = true
    var delayColorResource = "connection"
    /**
     * Read from MainConfig once per instance, so later config changes do not affect an existing
     * formatter.
     */
    var delayedTimeFormat: MainConfig.DelayedTimeFormat = MainConfig.instance.delayedTimeFormat
    var iconMaxSize = -1

    fun getTimeDescriptionText(
        stop: Stop, referenceDate: EventDate?,
        isDeparture: Boolean
    ): Text {
        val scheduledTime = stop.getScheduledTime(isDeparture)
        val realTime = stop.getRealTime(isDeparture)
        val scheduledTimeText = StringUtils.getStopTimeText(scheduledTime ?: realTime, false)
        val realTimeText =
            if (scheduledTime != null) StringUtils.getStopTimeText(realTime, false) else Text.Empty
        val minutes = getDelayMinutes(stop, referenceDate, isDeparture)
        // With only one time known, the description is just that time, because scheduledTimeText
        // already falls back to the realtime value.
        if (scheduledTime == null || realTime == null) {
            return scheduledTimeText
        }
        return if (delayedTimeFormat === MainConfig.DelayedTimeFormat.REAL_ICON) {
            FromResource(R.string.haf_descr_estimated_time, realTimeText)
        } else if (minutes != null && (minutes == 0 || delayedTimeFormat === SCHEDULED_DELAY)) {
            val inTimeText = if (minutes > 0) {
                FromResource(
                    R.string.haf_descr_delay_positive,
                    StringUtils.formatDurationMinutes(minutes, StringUtils.DurationFormatType.LONG)
                )
            } else if (minutes < 0) {
                FromResource(
                    R.string.haf_descr_delay_negative,
                    StringUtils.formatDurationMinutes(-minutes, StringUtils.DurationFormatType.LONG)
                )
            } else {
                FromResource(R.string.haf_descr_in_time).plus(Text.FromString(" "))
            }
            FromResource(R.string.haf_descr_time_with_delay, scheduledTimeText, inTimeText)
        } else if (delayedTimeFormat === SCHEDULED_REAL) {
            FromResource(
                R.string.haf_descr_scheduled_estimated_time,
                scheduledTimeText,
                realTimeText
            )
        } else {
            Text.Empty
        }
    }

    fun getCountdownDescriptionText(
        stop: Stop, referenceDate: EventDate?,
        isDeparture: Boolean
    ): Text {
        val minutes = getCountdownMinutes(stop, referenceDate, isDeparture)
        if (minutes != null) {
            val maxCountdownTime = MainConfig.instance.config.getInt("MAX_COUNTDOWN_TIME", 90)
            // Uses the same MAX_COUNTDOWN_TIME limit as getFormattedCountdown; outside that limit,
            // the full time description is returned.
            val countdown = if (abs(minutes) <= maxCountdownTime) minutes else null
            var countdownText: Text? = null
            if (countdown != null) {
                countdownText = getCountdownText(countdown, true)
                if (stop.getRealTime(isDeparture) != null) {
                    countdownText = countdownText
                        .plus(Text.FromString(" ").plus(Text.FromResource(R.string.haf_descr_stationtable_rt_icon_status)))
                }
            }
            return countdownText ?: getTimeDescriptionText(stop, referenceDate, isDeparture)
        }
        // Without an effective time or a reference date there is no countdown and no fallback
        // description.
        return Text.Empty
    }

    fun getDelayAsText(stop: Stop, referenceDate: EventDate, isDeparture: Boolean): Text {
        return getDelayAsText(
            getDelayMinutes(stop, referenceDate, isDeparture),
            if (isDeparture) stop.hasDepartureApproxDelay else stop.hasArrivalApproxDelay
        )
    }

    fun getDelayMinutes(stop: Stop, referenceDate: EventDate?, isDeparture: Boolean): Int? {
        val scheduledTime = stop.getScheduledTime(isDeparture)
        val realTime = stop.getRealTime(isDeparture)
        return if (referenceDate != null && scheduledTime != null && realTime != null) {
            val timeZone = TimeZone.systemDefault()
            val rt = TimeConverter.toTimestamp(DateShifter.toDateTime(referenceDate, realTime), timeZone)
            val rd = TimeConverter.toTimestamp(DateShifter.toDateTime(referenceDate, scheduledTime), timeZone)
            // Both times are placed on referenceDate before subtracting, so scheduled 10:00 and
            // realtime 10:07 give 7; the duration is truncated toward zero to whole minutes.
            rt.minus(rd).toLong(DurationUnit.MINUTES).toInt()
        } else null
    }

    fun getDelayAsText(delay: Int?, isApproxDelay: Boolean): Text {
        if (delay == null) {
            return Text.Empty
        }
        // Zero is formatted with the positive resource and never gets the circa prefix; negative
        // delays pass their absolute value, so -4 is formatted as 4.
        val circaText = if (delay != 0 && isApproxDelay) FromResource(R.string.haf_delay_circa) else Text.Empty
        return if (delay >= 0) {
            circaText.plus(FromResource(R.string.haf_delay_format_positive, delay))
        } else {
            circaText.plus(FromResource(R.string.haf_delay_format_negative, -delay))
        }
    }
}

/**
 * Both extensions map the boolean to the departure fields for true and the arrival fields for
 * false.
 */
fun Stop.getRealTime(isDeparture: Boolean): ConnectionTime? {
    return if (isDeparture) rtDepartureTime else rtArrivalTime
}

fun Stop.getScheduledTime(isDeparture: Boolean): ConnectionTime? {
    return if (isDeparture) departureTime else arrivalTime
}

/**
 * Negative minutes select the _vor plurals with the absolute value, zero selects the _now string
 * and positive minutes select the _in plurals. detailedContentDescription picks the haf_descr
 * resources instead of the haf_format ones.
 */
fun getCountdownText(minutes: Int, detailedContentDescription: Boolean): Text {
    return if (minutes < 0) {
        val resId = if (detailedContentDescription)
            R.plurals.haf_descr_stationlist_countdown_vor
        else R.plurals.haf_format_stationlist_countdown_vor_plural
        FromPlurals(resId, abs(minutes), abs(minutes))
    } else if (minutes == 0) {
        FromResource(R.string.haf_format_stationlist_countdown_now)
    } else {
        val resId = if (detailedContentDescription)
            R.plurals.haf_descr_stationlist_countdown_in
        else R.plurals.haf_format_stationlist_countdown_in
        FromPlurals(resId, abs(minutes), abs(minutes))
    }
}

fun getCountdownMinutes(stop: Stop, referenceDate: EventDate?, isDeparture: Boolean): Int? {
    val c = if (isDeparture) stop.effectiveDepartureTime else stop.effectiveArrivalTime
    return c?.let { c ->
        referenceDate?.let {
            val sd = DateShifter.toDateTime(referenceDate, c)
            val sdt = TimeConverter.toTimestamp(sd, TimeZone.systemDefault())
            // Positive while the time lies ahead of now and negative once it has passed; the
            // difference is truncated toward zero, so 59 seconds ahead gives 0.
            sdt.minus(DateTimeUtils.now()).toLong(DurationUnit.MINUTES).toInt()
        }
    }
}
