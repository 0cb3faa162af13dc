/*
 * Turns a ZoomPositionBuilder into a camera event, resolving requests to zoom on the current
 * position. Without that request it goes straight to createEvent. Otherwise it awaits the last
 * known location and handles three cases. With no location, it drops the flag and keeps the
 * existing bounds. With a location outside the given bounds, it frames those bounds. Otherwise it
 * centers on the location. createEvent then picks a plain zoom event for one point, or a
 * bounding-box event spanning several points.
 */
package talnolor

import android.content.Context
import de.talnolor.data.GeoRect
import de.talnolor.haconmap.R
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation
import kotlin.math.max
import kotlin.math.min

class HaconCameraEventFromZoomBuilder(val builder: ZoomPositionBuilder, val bounds: GeoRect?) :
    CameraEvent2() {

    override suspend fun build(context: Context): ZoomBuilderEvent? {
        if (!builder.zoomCurrentPosition()) {
            return createEvent(context, builder)
        }

        // Suspends until the location service returns its last known location, which may be null.
        val location = awaitLastLocation(LocationServiceFactory.getLocationService(context))
        if (location == null) {
            // no location available
            val changedBuilder = ZoomPositionBuilder()
            // A copy keeps the caller's builder unchanged, and clearing the flag makes createEvent
            // use the builder's own bounds.
            changedBuilder.applyFrom(builder)
            changedBuilder.setZoomCurrentPosition(false)
            return createEvent(context, changedBuilder)
        }

        if (bounds != null && !bounds.contains(location.point)) {
            // current position is not in bounds, center them!
            val gcs = intArrayOf(
                (bounds.lowerLeft.longitude + bounds.upperRight.longitude) / 2,
                (bounds.lowerLeft.latitude + bounds.upperRight.latitude) / 2
            )
            val boundingBuilder = ZoomPositionBuilder()
            boundingBuilder
                .setBoundsValue(GeoPoint(gcs[0], gcs[1]))
                .setBearingValue(0.0f)
                .setTiltValue(0.0f)
                .setIsAnimated(builder.isAnimated)
                .setPadding(0)
                .setCallback(builder.callback)
            // Bearing, tilt and padding are reset to 0 here, whatever the original builder held.
            return BoundsCameraEvent(
                boundingBuilder, bounds.lowerLeft.longitude, bounds.upperRight.longitude,
                bounds.lowerLeft.latitude, bounds.upperRight.latitude
            )
        }

        val changedBuilder = ZoomPositionBuilder()
        changedBuilder.applyFrom(builder)
        changedBuilder.setZoomCurrentPosition(false)
        // The location becomes the only bound, so createEvent takes its single-point branch.
        changedBuilder.setBoundsValue(location.point)
        return createEvent(context, changedBuilder)
    }

    companion object {

        fun createEvent(context: Context, builder: ZoomPositionBuilder): ZoomBuilderEvent? {
            val bounds = builder.bounds
            // One non-null point needs no box and is passed through unchanged.
            if (bounds.size == 1 && bounds[0] != null) {
                return ZoomBuilderEvent(builder)
            }
            // The box spans only the non-null points: (10,20) and (30,5) give lon 10..30, lat
            // 5..20, center (20,12).
            if (bounds.size > 1) {
                var minLon = Integer.MAX_VALUE
                var minLat = Integer.MAX_VALUE
                var maxLon = Integer.MIN_VALUE
                var maxLat = Integer.MIN_VALUE
                for (geoPoint in bounds) {
                    if (geoPoint != null) {
                        val coord = intArrayOf(geoPoint.longitude, geoPoint.latitude)
                        minLon = min(minLon, coord[0])
                        minLat = min(minLat, coord[1])
                        maxLon = max(maxLon, coord[0])
                        maxLat = max(maxLat, coord[1])
                    }
                }
                val gcs = intArrayOf((minLon + maxLon) / 2, (minLat + maxLat) / 2)
                // An explicit builder padding wins; otherwise the map padding dimension from
                // resources is used.
                val padding = builder.padding ?: context.resources.getDimensionPixelOffset(R.dimen.haf_map_padding)
                val boundingBuilder = ZoomPositionBuilder()
                boundingBuilder
                    .setBoundsValue(GeoPoint(gcs[0], gcs[1]))
                    .setBearingValue(builder.bearing ?: 0.0f)
                    .setTiltValue(0.0f)
                    .setIsAnimated(builder.isAnimated)
                    .setPadding(if (builder.isBoundingBoxRecreation) null else padding)
                    .setCallback(builder.callback)
                return BoundsCameraEvent(boundingBuilder, minLon, maxLon, minLat, maxLat)
            }
            // An empty bounds list, or a single null point, gives no event.
            return null
        }
    }

}
