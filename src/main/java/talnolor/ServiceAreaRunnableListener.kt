package talnolor

/** Hands the result of the reachability request to the flyout's legend. */
class ServiceAreaRunnableListener(private val flyout: MobilityMapFlyout) : ReachabilityController.Callback {
    override fun onResult(success: Boolean) {
        flyout.setLoadingState(success)
    }
}
