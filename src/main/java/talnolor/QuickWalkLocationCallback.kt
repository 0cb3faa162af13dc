package talnolor

import de.talnolor.android.R
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.AppUtils

/**
 * The last known position reaches the flyout's location model (its distance and direction), and the
 * quick walk button shows when a position is known and the map offers quick walks.
 */
class QuickWalkLocationCallback(
    private val flyout: MobilityMapFlyout,
    private val location: Location
) : LocationService.LastLocationCallback {
    override fun set(positions: GeoPositioning?) {
        AppUtils.runOnUiThread {
            flyout.locationViewModel?.setCurrentSelection(positions?.point)
            val show = positions != null && location.isMapSelectable && flyout.quickWalkEnabled
            if (flyout.bindFooterButton(R.id.button_map_flyout_mobilitymap_quickwalk, show, null, false)) {
                flyout.footerView.visibility = android.view.View.VISIBLE
            }
        }
    }
}
