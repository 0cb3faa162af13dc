package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.maps.flyout.LocationListFlyoutProvider

/**
 * The height the map's location list flyout expands to at most: half of the window's height, so
 * the map above the list stays in sight (no file tells another share).
 */
class MaxExpandHeightFactory(val flyout: LocationListFlyoutProvider, val activity: FragmentActivity) : () -> Int {
    override fun invoke(): Int = activity.resources.displayMetrics.heightPixels / 2
}
