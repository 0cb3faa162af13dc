package talnolor

import android.os.Bundle
import de.talnolor.utils.getLocation

/**
 * The board request screen's history tabs: the stop picked in the nearby stops tab goes to the
 * screen's location handler as a history pick (10000).
 */
class LocationResultListener(
    private val baseScreenDelegate: LocationResultTarget?
) : BundleRestorer {

    /**
     * The key is ignored; any result holding a location is forwarded.
     */
    override fun onResult(result: Bundle, requestKey: String) {
        val location = result.getLocation(NearbyLocationScreen.RESULT_LOCATION)
        if (location != null) {
            // A null delegate gives a null callback.
            baseScreenDelegate?.onLocationSelected(10000, location)
        }
    }
}
