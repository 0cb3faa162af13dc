/*
 * Runnable that resolves a map location by blocking on MapModel.resolveLocation, then posts the
 * result to the UI thread only if the callback's weak reference still holds an object.
 */
package talnolor

import android.content.Context
import de.talnolor.googlemap.component.MapModelCallback
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.runBlocking

class LocationResolveTask(
    val callback: MapModelCallback,
    val context: Context,
    val point: GeoPoint,
    val locationType: LocationType,
    val locationId: Int?
) : Runnable {
    override fun run() {
        val location =  try {
            runBlocking {
                MapModel.resolveLocation(context, point, locationType, locationId)
            }
        } catch (e: InterruptedException) {
            // Restores the interrupt flag for the caller and falls back to a location built from
            // the point alone.
            Thread.currentThread().interrupt()
            MapLocation.createLocation(context, point)
        }

        callback.reference.get()?.let {
            AppUtils.runOnUiThread(LocationUpdateRunnable(callback, it, location))
        }
    }
}
