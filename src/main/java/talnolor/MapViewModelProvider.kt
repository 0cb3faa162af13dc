/*
 * Supplies the view model for a map fragment's embedded, expandable home-screen map, or null while
 * the fragment's map delegate reports the map disabled; each call builds fresh arguments.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class MapViewModelProvider(
    val owner: MapFragment
) : () -> MapViewModel? {

    override fun invoke(): MapViewModel? =
        if (owner.mapDelegate().isMapEnabled) {
            val mapArguments = MapScreenFactory.buildArguments(
                mapType = "homescreen",
                canExpand = true,
                embedded = true
            )
            MapViewModel.provide(owner, mapArguments)
        } else {
            null
        }
}
