package talnolor

import android.os.Bundle
import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.utils.getLocation

class LocationResultListener(
    private val baseScreenDelegate: Any?
) : ResultListener2, BundleRestorer {

    override fun onMapReady(map: GoogleMapWrapper?) {
        // Throws ClassCastException if the delegate is not a MapTileLayer.
        GoogleMapComponent.removeTileOverlay(baseScreenDelegate as MapTileLayer, map)
    }

    /**
     * The key is ignored; any result holding a location is forwarded.
     */
    override fun onResult(payload: Bundle, key: String?) {
        val location = getLocation(payload, "NearbyLocationsScreen.RESULT_LOCATION")
        if (location != null) {
            // A null delegate gives a null callback, but a non-null delegate of another type
            // throws.
            val callback: ResponseCallback? = baseScreenDelegate as LocationResponseCallback?
            callback?.onLocationSelected(10000, location)
        }
    }
}
