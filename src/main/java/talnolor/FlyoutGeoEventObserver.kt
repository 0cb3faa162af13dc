package talnolor

import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.flyout.Flyout

internal class FlyoutGeoEventObserver(val mapScreen: MapScreenFragment?) : ChangeObserver<GeoEvent> {
    override fun onChanged(geoEvent: GeoEvent) {
        // Throws if constructed with a null screen.
        val mapScreen = mapScreen!!
        // An open flyout only lets geo events through when its content allows auto-expanding.
        if (mapScreen.flyout?.state != Flyout.State.CLOSED) {
            val provider = mapScreen.flyout?.provider
            if (provider != null && !provider.isAutoExpand) {
                return
            }
        }
        mapScreen.mapViewModel.postGeoEvent(geoEvent)
    }
}
