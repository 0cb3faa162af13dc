/*
 * Decides what a map tap means once the last known device position arrives. If the tap lands on
 * the own-location marker, it resolves the current position into a location on a background thread
 * and delivers it to the map view model. Every other tap is reported to the view model as a plain
 * map click with the tapped coordinates.
 */
package de.talnolor.googlemap.component

import android.os.RemoteException
import android.view.ViewConfiguration
import com.google.android.gms.maps.model.LatLng
import de.talnolor.googlemap.R
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.LocationUtils
import talnolor.GeoPoint
import talnolor.LocationResolveTask
import talnolor.LocationType
import talnolor.MapRuntimeException

class MapClickLocationCallback(
    private val owner: GoogleMapComponent.MapEventListener,
    private val point: LatLng?
) : LocationService.LastLocationCallback {
    override fun set(positioning: GeoPositioning?) {
        val mapComponent = owner.component
        // The marker check runs only when the map exists, a tap point and a position are known,
        // and the my-location layer is enabled. A RemoteException from the map delegate is
        // rethrown as MapRuntimeException.
        if (mapComponent.googleMap != null && point != null && positioning != null && mapComponent.googleMap != null &&
            try {
                mapComponent.googleMap!!.delegate.isMyLocationEnabled()
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
        ) {
            val pos = positioning.point
            val markerPoint = GeoPoint(point.latitude, point.longitude)
            val posPx = mapComponent.toPixels(pos, null)
            val markerPx = mapComponent.toPixels(markerPoint, null)
            if (posPx != null && markerPx != null) {
                // This is the Euclidean pixel distance between the position and the tap; for
                // example, offsets of 3 px and 4 px give 5 px.
                val distPx = Math.sqrt((Math.abs(posPx.x - markerPx.x) * Math.abs(posPx.x - markerPx.x) + Math.abs(posPx.y - markerPx.y) * Math.abs(posPx.y - markerPx.y)).toDouble())
                val touchSlop = ViewConfiguration.get(mapComponent.requireContext()).scaledTouchSlop
                val markerRadius = mapComponent.requireContext().resources
                    .getDimensionPixelSize(R.dimen.haf_map_location_marker_radius)
                // The hit radius is touch slop plus marker radius, so taps slightly outside the
                // drawn dot still count as hits.
                if (distPx <= touchSlop + markerRadius) {
                    // the tapped point lies within the location marker
                    // around the user's position
                    val context = mapComponent.context
                    val accuracy = LocationUtils.getAccuracyInMeters(positioning)
                    val callback = MapModelCallback(owner.component.viewModel)
                    if (context != null) {
                        // The resolved CURRENT_POS location is passed to MapModelCallback, which
                        // is bound to the component's view model.
                        ConcurrencyUtils.runOnBackgroundThread(
                            LocationResolveTask(
                                callback,
                                context,
                                positioning.point,
                                LocationType.CURRENT_POS, accuracy
                            )
                        )
                    }
                    // This returns even when the context is null, so a marker hit never produces a
                    // map click event.
                    return
                }
            }
        }
        // This is the fallback for every case that is not a marker hit, including a failed pixel
        // projection or a disabled location layer.
        owner.component.viewModel.onMapClicked(MapClickEvent(GeoPoint(point!!.latitude, point!!.longitude)))
    }
}
