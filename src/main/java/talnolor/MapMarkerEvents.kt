package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.maps.LocationParams
import de.talnolor.maps.component.MapComponentViewModel

/** The markers of a map screen's locations, with the component's events on them. */
class MapMarkerEvents(val componentViewModel: MapComponentViewModel) {
    private val _locationParams = MutableLiveData<List<LocationParams>>(emptyList())
    val locationParams: LiveData<List<LocationParams>> = _locationParams

    fun setLocations(params: List<LocationParams>) {
        _locationParams.value = params
    }
}
