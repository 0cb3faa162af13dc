/*
 * Emits the given geometries to the map view model's serviceAreas when run, suspending until emit
 * returns.
 */
package talnolor

import de.talnolor.data.MapGeometry
import de.talnolor.map.viewmodel.MapViewModel

class ServiceAreaCoroutine(val model: MapViewModel, val geometries: List<MapGeometry>) {
    suspend fun run() = model.serviceAreas.emit(geometries)
}
