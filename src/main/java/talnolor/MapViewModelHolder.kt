/*
 * Wraps a MapViewModel so callers reach it through a read-only property.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class MapViewModelHolder(
    mapScreen: TalnolorFragment,
    val mapViewModel: MapViewModel
)
