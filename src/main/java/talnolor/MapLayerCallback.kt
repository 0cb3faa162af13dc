/*
 * The untyped target decides the role. As a listener, it applies a map result's camera update to a
 * camera move task's map and then runs the task's callback. As a mapper, it removes a tile layer
 * from a map screen's component.
 */
package talnolor

import android.os.RemoteException
import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.maps.TileUrlProvider

class MapLayerCallback(private val target: Any): Listener, Mapper {

    override fun onEvent(result: MapResult?) {
        (target as GoogleMapComponent.CameraMoveTask).apply {
            if(null != result) {
                try {
                    googleMap.delegate.applyCameraUpdate(result.remoteObject)
                } catch (e: RemoteException) {
                    // A RemoteException is rethrown wrapped in RemoteCallException; with a null
                    // result, only the callback runs.
                    throw RemoteCallException(e)
                }
            }
            callback.run()
        }
    }

    override fun apply(t: Any?): Any {
        // A wrong argument or target type fails here with a ClassCastException.
        val layerToRemove = t as TileUrlProvider
        (target as MapScreenFragment).mapComponent.removeLayer(layerToRemove)
        return Unit
    }
}
