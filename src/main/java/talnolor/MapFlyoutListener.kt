/*
 * Watches a map flyout and, after a switch to any provider other than TrainFlyout, re-centers the
 * map on the selected location if the collapsed flyout would cover its marker. armed is set by
 * onProviderChanged and cleared by the next non-dragging state change that gets past the content
 * check, so each switch yields at most one zoom. flyoutContent holds the flyout request content
 * captured at construction; state changes while the flyout still shows that content are ignored.
 */
package talnolor

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.maps.flyout.Flyout

class MapFlyoutListener(
    val viewScreen: ViewGroup,
    val mapViewModel: MapViewModel,
    val mapComponent: MapComponent
) : Flyout.StateListener() {
    var flyoutContent: FlyoutContent?

    /** The content shown when the listener was set up, under the name the map screen sets it by. */
    var currentStation: FlyoutContent?
        get() = flyoutContent
        set(value) {
            flyoutContent = value
        }
    var armed = false

    init {
        flyoutContent = mapViewModel.flyoutRequest.value?.content
    }

    override fun onProviderChanged(flyout: Flyout, provider: BaseFlyoutProvider) {
        armed = provider !is TrainFlyout
    }

    override fun onStateChanged(flyout: Flyout, state: Flyout.State, bottomOffset: Int) {
        val flyoutState = flyout.getContent()
        if (flyoutState == flyoutContent) {
            return
        }
        if (!armed) {
            return
        }
        // Drag updates are skipped without disarming, so the check waits until the flyout settles.
        if (state === Flyout.State.DRAGGING) {
            return
        }
        // Cleared before the COLLAPSED test, so a settled state of any other kind also uses up the
        // one chance.
        armed = false
        if (state === Flyout.State.COLLAPSED) {
            // A missing view, selection, location, geo point or pixel position ends the call
            // silently, and the listener stays disarmed.
            val mapView = viewScreen.findViewById<View>(R.id.frag_map_container) ?: return
            val locationState = mapViewModel.selection.value
            val location = locationState?.location ?: return
            val point = location.geoPoint ?: return
            val mapPosition = mapComponent.toPixels(point, null) ?: return
            val mapPositionTopLeftMapView = Rect()
            mapView.getGlobalVisibleRect(mapPositionTopLeftMapView)
            val margin = viewScreen.resources.getDimensionPixelSize(R.dimen.haf_flyout_move_location_to_center_margin)
            val defaultDiameter = viewScreen.resources.getDimensionPixelSize(R.dimen.haf_map_marker_default_diameter)
            // The marker's lower edge is the container top plus the marker's y plus half its
            // diameter; if that is at or above bottom minus bottomOffset and margin, the marker is
            // visible. E.g. top 100, y 400, diameter 40 gives 520; with bottom 1000, offset 400
            // and margin 50, the limit is 550, so there is no zoom.
            if (mapPositionTopLeftMapView.top + mapPosition.y + (defaultDiameter / 2) <= mapPositionTopLeftMapView.bottom - bottomOffset - margin) {
                return
            }
            // Keeps the current zoom level and animates, so only the position changes.
            mapViewModel.zoomTo(ZoomPositionBuilder().setBoundsValue(point).setZoomValue(mapComponent.zoomLevel).setIsAnimated(true))
        }
    }
}
