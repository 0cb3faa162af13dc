/*
 * Replaces the flyout's service area attachment when run: an existing holder with a job has the
 * job cancelled and the view model's service areas emptied, the holder is dropped, and a new
 * ServiceAreaAttacher is attached only when the location has an mcpType.
 */
package talnolor

class ServiceAreaRunnable(
    private val owner: MobilityMapFlyout
) : Runnable {


    override fun run() {
        val mobilityMapFlyout = owner
        val mobilityMapViewModel = mobilityMapFlyout.mapViewModel
        mobilityMapFlyout.serviceAreaHolder?.let {
            it.job?.let { job ->
                job.cancel()
                mobilityMapViewModel.serviceAreas.value = emptyList()
            }
            mobilityMapFlyout.serviceAreaHolder = null
        }
        val provider = mobilityMapFlyout.location.mcpType
        // Without a mobility provider no attacher is created and the holder stays null.
        val serviceAreaAttacher =
            if (provider == null) null else ServiceAreaAttacher(
                mobilityMapFlyout.context,
                provider
            )
        mobilityMapFlyout.serviceAreaHolder = serviceAreaAttacher
        serviceAreaAttacher?.attach(mobilityMapViewModel)
    }
}
