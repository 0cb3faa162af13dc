package talnolor

import androidx.compose.ui.graphics.Color
import de.talnolor.utils.RealtimeFormatterBase
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text
import de.talnolor.utils.distanceText
import de.talnolor.utils.getDistanceFormatter
import de.talnolor.utils.getRealTime
import de.talnolor.utils.getScheduledTime
import de.talnolor.utils.toText

/** The section kinds the connection details show as one row each, and the style of their lines. */
object ConSectionUtils {
    /** Sections drawn as a change between two rides. */
    val transferTypes: Set<ConSectionType> = setOf(ConSectionType.TRANSFER, ConSectionType.DEVIATION, ConSectionType.WALK)

    /** Sections drawn with their departure platform: rides and individual transport. */
    val platformTypes: Set<ConSectionType> = setOf(
        ConSectionType.JOURNEY, ConSectionType.BIKE, ConSectionType.KISSRIDE, ConSectionType.PARKRIDE,
        ConSectionType.TAXI, ConSectionType.TETA, ConSectionType.CHECKIN, ConSectionType.CHECKOUT,
    )

    /** The line of an individual-transport section: its icon, colour, dotted line and duration and distance. */
    fun consectionConfig(section: ConSection): IVConSectionConfig = IVConSectionConfig(
        iconStartWalk = section.icon,
        lineColor = Color(section.previewUrl.foregroundColor?.argb ?: ColorValue.fallback.argb),
        lineVariant = if (section.type == ConSectionType.JOURNEY) LineVariant.SOLID else LineVariant.DOTTED,
        durationAndDistance = section.distanceText(getDistanceFormatter())?.toText()
            ?: StringUtils.formatTransferDuration(section),
    )
}

/**
 * The time of [s] as the details show it: the planned time, the realtime beside it when one is
 * known, the delay in minutes and its spoken description.
 */
fun realtimeText(s: Stop, isDeparture: Boolean, referenceDate: EventDate, formatter: RealtimeFormatterBase): RealtimeInfo {
    val scheduled = s.getScheduledTime(isDeparture)
    val real = s.getRealTime(isDeparture)
    val delay = formatter.getDelayMinutes(s, referenceDate, isDeparture)
    return RealtimeInfo(
        timeText = StringUtils.getStopTimeText(scheduled ?: real, false),
        contentDescription = formatter.getTimeDescriptionText(s, referenceDate, isDeparture),
        realTimeText = if (scheduled != null && real != null) StringUtils.getStopTimeText(real, false) else null,
        deltaTimeText = delay?.let { formatter.getDelayAsText(s, referenceDate, isDeparture) },
        realTimeType = when {
            delay == null -> RealTimeType.UNKNOWN
            delay > 0 -> RealTimeType.DELAY
            delay < 0 -> RealTimeType.EARLY
            else -> RealTimeType.OKAY
        },
    )
}

/** The badge of a ride: its line name and, with [withTarget], the direction it runs to; none for other sections. */
internal fun signetFor(section: ConSection, withTarget: Boolean): Signet? =
    (section as? JourneySection)?.journey?.signet(withTarget)

/** The badge of a journey: its line name, the direction it runs to and its product icon. */
fun Journey.signet(withTarget: Boolean = true): Signet = Signet(
    labelText = product.name ?: product.line.orEmpty(),
    targetText = if (withTarget) destination else null,
    icon = product.icon,
)

/** The line a section is drawn with in the details: its detail style (held as [ConSection.previewUrl]). */
fun ConSection.styledLine(): StyledLine = previewUrl

/** The length of a ride in the form the details write under it. */
fun StringUtils.formatTransferDuration(section: ConSection): Text? =
    section.durationInSeconds?.let { StringUtils.formatDurationSeconds(it, StringUtils.DurationFormatType.NORMAL) }
