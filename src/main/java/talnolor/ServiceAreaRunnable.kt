package talnolor

class ServiceAreaRunnable(
    private val owner: MobilityMapFlyout
) : Runnable {


    override fun run() {
        val mobilityMapFlyout = owner
        val mobilityMapViewModel = mobilityMapFlyout.mapViewModel
        // Cancel the previous attacher's job and clear the map's service area before a new
        // attacher replaces it.
        mobilityMapFlyout.serviceAreaHolder?.let {
            it.job?.let { job ->
                job.cancel()
                mobilityMapViewModel.setServiceArea(ServiceArea.NONE)
            }
            mobilityMapFlyout.serviceAreaHolder = null
        }
        val headerView = mobilityMapFlyout.flyoutState.headerView
        // Without a header view no attacher is created and the holder stays null.
        val serviceAreaAttacher =
            if (headerView == null) null else ServiceAreaAttacher(
                mobilityMapFlyout.context,
                headerView
            )
        mobilityMapFlyout.serviceAreaHolder = serviceAreaAttacher
        serviceAreaAttacher?.attach(mobilityMapViewModel)
    }
}
