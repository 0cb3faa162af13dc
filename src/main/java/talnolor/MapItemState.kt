package talnolor

/**
 * The selected map item and whether the map is zoomed to its data.
 */
data class MapItemState(val item: SelectedMapItem?, val zoomedToMapData: Boolean?)

/**
 * An item on the map that is selected apart from a location, such as a vehicle or an area.
 */
interface SelectedMapItem
