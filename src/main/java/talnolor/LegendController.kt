package talnolor

/** Follows the reachability button of a location flyout: active while the overlay is asked for. */
interface LegendController {
    fun setActive(active: Boolean)
}

/** Receives whether the reachability overlay was loaded. */
typealias LegendHolder = ReachabilityController.Callback
