package talnolor

import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.ui.view.perl.PerlView

/** The perl states of a ride's stop list. */
object JourneyPerl {

    /**
     * The perl of one stop of a ride: a big marker at the ride's first and last stop, a small one
     * at a stop between them, the line above the stop from the second stop on and the line below
     * it up to the last but one; [highlighted] draws the stop's line as the ride's current one.
     */
    class StopState(
        val journey: ConSection,
        val stop: Stop,
        val highlighted: Boolean,
        val formatter: ConnectionViewModelFormatter
    ) : PerlStateHolder() {
        init {
            refresh()
        }

        override fun refresh() {
            val isFirst = stop.location == journey.getDepartureStop().location
            val isLast = stop.location == journey.getArrivalStop().location
            setMarkerStyle(if (isFirst || isLast) PerlView.MarkerStyle.BIG else PerlView.MarkerStyle.SMALL)
            val lineStyle = if (highlighted) LineStyle.SOLID else LineStyle.PLAIN
            upperLineStyle.value = if (isFirst) LineStyle.NONE else lineStyle
            lowerLineStyle.value = if (isLast) LineStyle.NONE else lineStyle
        }
    }
}
