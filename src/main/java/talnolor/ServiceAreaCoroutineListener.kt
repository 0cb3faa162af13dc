package talnolor

import de.talnolor.utils.ViewUtils

/** Shows the flyout's reachability legend, loading, while the overlay is on, and remembers to fetch it again. */
class ServiceAreaCoroutineListener(private val flyout: MobilityMapFlyout) : LegendController {
    override fun setActive(active: Boolean) {
        flyout.showReachabilityLegend(active)
    }
}
