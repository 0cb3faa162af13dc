/*
 * Styles a journey's line item on top of LineStyleBinder, marking a gap in the line when the
 * journey is cancelled.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.StyledLineResourceProvider

class JourneyGapItem(
    val journey: Journey2,
    resourceProvider: StyledLineResourceProvider
) : LineStyleBinder(resourceProvider) {

    override fun updateStyles() {
        super.updateStyles()
        // Only CANCEL gives GAP. Every other problemState gives NONE, so this call clears a gap as
        // well as setting one.
        val gapState = if (journey.problemState == EventStatus.CANCEL) PerlView.GapType.GAP else PerlView.GapType.NONE
        setGapType(gapState)
    }

    override fun getStyleType(): Int = 3
}
