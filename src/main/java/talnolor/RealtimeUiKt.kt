/*
 * Maps transit data into UI models: a placeholder for missing realtime info, a Signet badge for a
 * connection section, and a RealtimeInfo for a stop's arrival or departure. The formatter's delay
 * in minutes drives both the delay text and the RealTimeType.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.RealtimeFormatterBase
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text
import de.talnolor.utils.color
import de.talnolor.utils.iconResourceName
import kotlinx.datetime.LocalDate

/**
 * A null value becomes the placeholder stop-time text with empty second text.
 */
fun RealtimeInfo?.orPlaceholder(): RealtimeInfo =
    this ?: RealtimeInfo(Text.FromResource(R.string.haf_stop_time_placeholder), Text.Empty)

fun ConSection.toProductItem(motSectionNamesShowLine: Boolean): Signet {
    val iconResourceName = this.iconResourceName
    // The line name is shown only when the flag is set and the section is a JourneySection;
    // otherwise lineExtra is null.
    val lineNumber = if (motSectionNamesShowLine) {
        (this as? JourneySection)?.journey?.lineName
    } else {
        null
    }
    return Signet(
        iconResourceName = iconResourceName,
        productName = name,
        iconResourceId = R.drawable.nxt_prod_gen,
        stackAbotTag = name,
        lineExtra = lineNumber,
        productColor = color?.let { ColorValues(it.argb.toColorLong()) }
    )
}

fun Stop.buildStopTimeInfo(
    isDeparture: Boolean,
    referenceDate: LocalDate,
    realtimeFormatter: RealtimeFormatterBase
): RealtimeInfo? {
    val referenceTime = (if (isDeparture) departureTime else arrivalTime)
    val referenceRealtimeTime = (if (isDeparture) rtDepartureTime else rtArrivalTime)
    // With neither a scheduled nor a realtime time there is nothing to show.
    if (referenceTime == null && referenceRealtimeTime == null) return null

    val delay = realtimeFormatter.getDelayMinutes(this, referenceDate, isDeparture)
    val hasApproxDelay = if (isDeparture) hasDepartureApproxDelay else hasArrivalApproxDelay

    // The sign of the delay picks the type, e.g. 3 gives DELAY, -2 EARLY, 0 OKAY and null UNKNOWN.
    val realTimeType = when {
        delay == null -> RealTimeType.UNKNOWN
        delay == 0 -> RealTimeType.OKAY
        delay > 0 -> RealTimeType.DELAY
        delay < 0 -> RealTimeType.EARLY
        else -> RealTimeType.UNKNOWN
    }
    // Each text part stays null when its source value is missing.
    val scheduledTime = referenceTime?.let { StringUtils.getStopTimeText(it, false) }
    val timeDescription = realtimeFormatter.getTimeDescriptionText(this, referenceDate, isDeparture)
    val realtimeTime =
        referenceRealtimeTime?.time?.let(DateTimeFormatter::getTimeText)
    val delayTest = delay?.let {
        realtimeFormatter.getDelayAsText(delay, hasApproxDelay)
    }
    return RealtimeInfo(
        scheduledTime = scheduledTime,
        deviation = timeDescription,
        realtime = realtimeTime,
        delay = delayTest,
        realTimeType = realTimeType
    )
}
