/*
 * Camera event that centres the map on a fixed point and takes bearing, tilt, zoom and callback
 * from a ZoomPositionBuilder, to which it also delegates ZoomPositionSource. applyTo ignores the
 * context, bounds and size, and passes a single camera-position update to the result handler.
 */
package talnolor

import android.content.Context
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import de.talnolor.data.GeoRect
import de.talnolor.maps.MapAnimationCallback
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.CameraEvent

internal class ZoomPositionCameraEvent(
        private val center: GeoPoint,
        private val builder: ZoomPositionBuilder
) : CameraEvent, ZoomPositionSource by builder {

    override fun getCallback(): MapAnimationCallback? {
        return builder.callback
    }

    override fun getCenter(): GeoPoint {
        return center
    }

    override fun applyTo(context: Context, rect: GeoRect?, width: Int, height: Int, mapResultHandler: MapResultHandler) {
        val b = CameraPosition.Builder().target(LatLng(center.latitude, center.longitude))
        // Bearing and tilt are set only when the builder has them; otherwise the
        // CameraPosition.Builder defaults stay.
        builder.bearing?.let {
            b.bearing(it)
        }
        builder.tilt?.let {
            b.tilt(it)
        }
        // A negative zoom counts as unset, so -1 skips the zoom while 12 sets 12f.
        builder.zoom?.takeIf { it >= 0 }?.let {
            b.zoom(it.toFloat())
        }
        mapResultHandler.onResult(CameraUpdateHelper.newCameraPosition(b.build()))
    }
}
