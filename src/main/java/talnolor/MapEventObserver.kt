/*
 * Handles live-data values by variant: 0 shows the nullable string as a toast on a
 * KidsAppDetailsScreen, any other posts a LocationGeoEvent to the map view model's geo events. The
 * fragment's type must match the variant, or the cast throws.
 */
package talnolor

import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.utils.UiUtils

internal class MapEventObserver(val fragment: TalnolorFragment, val variant: Int) : Observer2<Any?> {

    override fun onChanged(t: Any?) {
        when (variant) {
            0 -> {
                val string = t as String?
                UiUtils.showToast((fragment as KidsAppDetailsScreen).getContext(), string)
            }
            else -> {
                val locationGeoEvent = t as LocationGeoEvent
                MapLiveDataUtils.postEvent((fragment as MapScreenFragment).mapViewModel.geoEvents, locationGeoEvent)
            }
        }
    }
}
