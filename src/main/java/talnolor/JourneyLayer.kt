package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.events.JourneyGeoEvent

/**
 * The live map's layer of moving journeys. Its journeys come from the live map's data provider;
 * until that is joined it holds none, and [journeyCache] stays unset.
 */
class JourneyLayer(val context: Context, val mapComponent: MapComponent) {
    var journeyCache: LiveMapIconFactory? = null
    var enabled = false
        private set

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun bindMapViewModel(mapViewModel: MapViewModel, owner: LifecycleOwner) {}

    /** A tapped journey opens its flyout. */
    fun onJourneyClicked(mapViewModel: MapViewModel, event: JourneyGeoEvent) {
        mapViewModel.showFlyout(FlyoutContent.Journey(NearbyJourneyParams(event.journey, 0, null, 0, null, 0, null)))
    }
}
