package talnolor

/** Clears the map screen's selection when another floor is chosen. */
class FloorChooserListener(private val screen: MapScreenFragment) {
    fun onFloorChanged(floor: Int) {
        screen.mapViewModel.clearSelection()
    }
}
