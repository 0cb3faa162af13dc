package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StyledLineResourceProvider
import kotlinx.datetime.LocalDate

/**
 * A row of the kids trip details' list ([KidsJourneyAdapter]): its view type (the adapter's
 * constants) and the state of its part of the trip's line (the perl).
 */
abstract class LineStyleViewModel : PerlStateHolder() {
    abstract fun viewType(): Int

    /** The rows are built once per trip and never change. */
    override fun refresh() {
    }

    /** Draws the line through this row in [provider]'s style and colour, above and below as given. */
    protected fun showLine(provider: StyledLineResourceProvider, style: LineStyle?, upper: Boolean, lower: Boolean) {
        val lineStyle = style ?: provider.getLineStyle() ?: LineStyle.SOLID
        state.value = if (upper) lineStyle else LineStyle.NONE
        fallbackState.value = if (lower) lineStyle else LineStyle.NONE
        colorValue.value = provider.getLineBackgroundColor()
    }
}

/** The times of the trip's stops: the planned and the real time on the trip's [date]. */
class JourneyItemFormatter(val context: Context, val date: LocalDate) {
    private val formatter = StopTimeFormatter(context)

    /** The stop's planned departure ([departure]) or arrival time, struck through when [cancelled]. */
    fun formatStopTime(stop: Stop, departure: Boolean, cancelled: Boolean): CharSequence =
        formatter.formatTime(stop, departure, cancelled)

    /** The stop's real departure ([departure]) or arrival time on [date], or its cancellation. */
    fun formatRtText(stop: Stop, date: LocalDate, departure: Boolean, cancelled: Boolean, showCancellation: Boolean): CharSequence =
        formatter.formatRealtime(stop, date, departure, cancelled, showCancellation)
}

/** A stop of the trip with its time: a section's departure or arrival stop. */
abstract class StopTimeItem(
    val stop: Stop,
    val departure: Boolean,
    val isCanceled: Boolean,
    markEnd: Boolean,
    val formatter: JourneyItemFormatter
) : LineStyleViewModel() {
    val date: LocalDate get() = formatter.date

    init {
        setMarkerStyle(if (markEnd) PerlView.MarkerStyle.BIG else PerlView.MarkerStyle.SMALL)
    }

    /** Whether the stop's departure or arrival (the one this row shows) is cancelled. */
    fun hasChanged(): Boolean = if (departure) stop.isDepartureCanceled else stop.isArrivalCanceled

    override fun viewType(): Int = if (departure) KidsJourneyAdapter.STOP_REAL else KidsJourneyAdapter.STOP_PLAN

    /** [section]'s departure ([departure]) or arrival stop; [markEnd] marks the trip's first or last stop. */
    class SectionStop(section: ConSection, departure: Boolean, markEnd: Boolean, formatter: JourneyItemFormatter) :
        StopTimeItem(
            if (departure) section.departureLocation else section.arrivalLocation,
            departure,
            section.isCanceled(),
            markEnd,
            formatter
        ) {
        init {
            if (section is JourneySection) {
                showLine(StyledLineResourceProvider.forDetails(formatter.context, section), null, !departure, departure)
            }
        }
    }
}

/** The trip's start when it begins with a walk: the first section's departure, with the start hint. */
class StartTripItem(section: ConSection, departure: Boolean, markEnd: Boolean, formatter: JourneyItemFormatter) :
    StopTimeItem(
        if (departure) section.departureLocation else section.arrivalLocation,
        departure,
        section.isCanceled(),
        markEnd,
        formatter
    ) {
    override fun viewType(): Int = KidsJourneyAdapter.START_TRIP
}

/** The ride between a journey section's stops: its line's [journey] and style. */
class JourneyGapItem(val journey: Journey, val lineProvider: StyledLineResourceProvider) : LineStyleViewModel() {
    init {
        showLine(lineProvider, null, true, true)
    }

    override fun viewType(): Int = KidsJourneyAdapter.PRODUCT
}

/** A walk ([isWalk]) or a change between two rides. */
class WalkItem(val isWalk: Boolean, val lineProvider: StyledLineResourceProvider) : LineStyleViewModel() {
    init {
        showLine(lineProvider, if (isWalk) LineStyle.DOTTED else null, true, true)
    }

    override fun viewType(): Int = if (isWalk) KidsJourneyAdapter.TRANSFER_REAL else KidsJourneyAdapter.TRANSFER_PLAN
}

/** Whether a ride onto this section is a change: it is itself a ride. */
fun ConSection.requiresChange(): Boolean = type == ConSectionType.JOURNEY

private fun ConSection.isCanceled(): Boolean = this is JourneySection && journey.problemState === EventStatus.CANCEL

/** The product's icon. */
val ProductResourceProvider.drawable: Drawable?
    get() = getDrawable()
