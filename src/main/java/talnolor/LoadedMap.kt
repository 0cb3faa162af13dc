package talnolor

import de.talnolor.maps.pojo.MapMode

/**
 * The map that is loaded in the map view, with the mode it was loaded for.
 */
data class LoadedMap(val mode: MapMode?)
