/*
 * Replaces the map's built-in location layer with a custom marker that shows the given bitmap,
 * plus a circle in the given color. show() adds the marker and circle, turns bearing on in the
 * shared state and attaches a BearingListener. hide() re-enables the built-in layer if
 * fine-location permission is held, detaches the state from BearingProvider, cancels its location
 * request and removes both map objects.
 */
package talnolor

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.RemoteException
import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.LatLng
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationService
import de.talnolor.utils.AppUtils

class BearingIconOverlay(val icon: Bitmap, @ColorInt val color: Int) : LocationOverlayBase() {
    var marker: Marker? = null
    var circle: Circle? = null

    @SuppressLint("MissingPermission")
    override fun show() {
        // A non-null marker means show() already ran, so a second call adds no duplicate marker or
        // circle.
        if (marker != null) {
            return
        }
        // Turns off the built-in location layer so that only the custom marker marks the position.
        map.setLocationEnabled(false)
        val markerOptions = MarkerOptions()
        markerOptions.icon(MapUtils.fromBitmap(icon))
        markerOptions.anchor(0.5.toFloat(), 0.5.toFloat())
        markerOptions.visible(true)
        markerOptions.zIndex(10000.toFloat())
        markerOptions.position(LatLng(0.0, 0.0))
        markerOptions.draggable(false)
        marker = map.addMarker(markerOptions)
        val circleOptions = CircleOptions()
        circleOptions.fillColor(ColorUtils2.withAlpha(color, 50))
        circleOptions.strokeWidth(2.5.toFloat())
        circleOptions.strokeColor(color)
        // The circle's z-index of 10001 is above the marker's 10000, so the circle draws over the
        // icon.
        circleOptions.zIndex(10001.toFloat())
        circleOptions.center(LatLng(0.0, 0.0))
        circleOptions.clickable(false)
        circle = map.addCircle(circleOptions)

        state?.apply {
            bearingEnabled = true
        }
        state?.addListener(BearingListener(this))
    }

    @SuppressLint("MissingPermission")
    override fun hide() {
        context?.run {
            // Without fine-location permission the built-in layer stays off after hiding.
            if (AppUtils.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
                map.setLocationEnabled(true)
            }
        }
        // Clearing these fields after deregistering and cancelling leaves the state with no stale
        // service or request references.
        state?.let { bearingState ->
            BearingProvider.getInstance(bearingState.context).deregisterListener(bearingState)
            val locationService: LocationService? = bearingState.locationService
            locationService?.cancelRequest(bearingState.locationRequest)
            bearingState.locationService = null
            bearingState.locationRequest = null
            bearingState.listener = null
        }
        if (marker != null) {
            marker?.remove()
            marker = null
        }
        if (circle != null) {
            try {
                // If removal throws, the exception is rethrown and circle stays non-null.
                circle!!.delegate.remove()
            } catch (e: RemoteException) {
                throw MapRuntimeException(e)
            }
            circle = null
        }
    }

    override fun onBearingUpdateModeChanged(bearingUpdateMode: BearingUpdateMode) {
    }
}
