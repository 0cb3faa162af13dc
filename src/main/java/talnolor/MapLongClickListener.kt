/*
 * Observes geo events and, when the fragment's configuration allows long clicks, turns each one
 * into a location request. It tracks the selection, posts false to the location-selection-active
 * flag, sets the loading flag and requests the location at the event's point.
 */
package talnolor

import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.events.GeoEvent
import de.talnolor.tracking.Webbug

class MapLongClickListener(
    val owner: MapScreenFragment,
) : Observer2<Any?> {
    override fun onChanged(value: Any?) {
        // The observed value must be a GeoEvent; any other value fails the cast.
        val event = value as GeoEvent
        val configuration: MapConfiguration = owner.configuration
        if (configuration.isLongClickEnabled) {
            Webbug.trackEvent(
                "map-location-selected", *arrayOf<Webbug.ParamPair>(Webbug.ParamPair("type", "coordinate"))
            )
            MapLiveDataUtils.postValueOnUi(owner.mapViewModel.locationSelectionActive, false)
            owner.locationLoading = true
            val geoPoint = event.geoPoint
            owner.requestLocationAt(geoPoint, false)
        }
    }
}
