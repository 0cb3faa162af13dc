package talnolor

import de.talnolor.maps.component.MapComponent

/** The sources of map items and events (markers, walk circles, layers) registered with a screen's map. */
class MapEventsRegistry(val mapComponent: MapComponent) {
    val sources = ArrayList<Any>()
    var hiddenLayers: Set<String> = emptySet()
        private set

    fun register(source: Any) {
        sources.add(source)
    }

    /** The ids of the layers not to show. */
    fun setHiddenLayers(layers: Set<String>) {
        hiddenLayers = layers
    }
}
