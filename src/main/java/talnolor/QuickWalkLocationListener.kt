/*
 * Keeps the map following the user while the owner's follow mode is on. Accurate fixes zoom the
 * map to the position, while inaccurate fixes start a timer that ends following after a lasting
 * run of poor accuracy.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback

/**
 * Location callback for quick walk pages.
 */
class QuickWalkLocationListener(@JvmField val owner: LocationFollowController) :
    LocationCallback {

    override fun onLocationFound(positioning: GeoPositioning?) {
        if (positioning == null || !owner.following) {
            return
        }
        val ac = positioning.getAccuracy()
        val mapViewModel: MapViewModel = owner.mapViewModel
        // Fixes with accuracy up to 50 count as accurate, and each one clears the inaccuracy
        // timer.
        if (ac <= 50) {
            mapViewModel.zoomTo(
                ZoomPositionBuilder().setBoundsValue(positioning.getPoint())
                    .setBearingValue(owner.bearing)
                    .setIsAnimated(true)
                    .setZoomValue(20.0f)
                    .setTiltValue(90.0f)
            )
            owner.inaccurateSince = null
        } else if (owner.inaccurateSince == null) {
            owner.inaccurateSince = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - owner.inaccurateSince!! >= 7000L) {
            owner.stopFollowing()
            mapViewModel.postMessage(R.string.haf_location_not_accurate_enough_for_quick_walk)
        }
    }

    override fun onError(error: LocationCallback.ErrorType?) {
        // Other error types leave following on.
        if (error == LocationCallback.ErrorType.SERVICE_DISCONNECTED) {
            owner.stopFollowing()
        }
    }

    override fun onTimeout() {
    }
}
