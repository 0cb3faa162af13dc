package talnolor

import android.content.Context
import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StyledLineResourceProvider

// The rows of a ride's stop list (StopLineAdapter): each stop's name and its part of the line.

internal object StopLineItems {
    /** A stop's row: the line runs in from above unless it is the [first] stop, on below unless the [last]. */
    @JvmStatic
    fun create(context: Context, stop: Stop, date: EventDate?, styles: StyledLineResourceProvider, first: Boolean, last: Boolean) =
        RealtimeLabelBuilder(context, stop, date, styles, !first, !last, false, true, null, null, null, RealtimeFormatter(context))
}

/** The line colours of a ride's stop rows. */
class StopPerlHelper(private val context: Context) {
    fun getLineColor(section: ConSection): Int = StyledLineResourceProvider.forDetails(context, section).getLineBackgroundColor()
}

class StopPerls {
    /** The part of [section]'s line at one of its stops, in the section's colour. */
    class StopState(section: ConSection, stop: Stop, multiDestination: Boolean, helper: StopPerlHelper) : PerlStateHolder() {
        init {
            colorValue.value = helper.getLineColor(section)
        }

        override fun refresh() {
        }
    }
}
