package talnolor

/** Clears the map screen's selection when another floor is chosen. */
class FloorChooserListener(private val screen: MapScreenFragment) {
    fun onFloorChanged(floor: DataView) {
        screen.mapViewModel.clearSelection()
    }
}
