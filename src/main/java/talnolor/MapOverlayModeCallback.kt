/*
 * Sets the view model's map mode whose id matches the selected model's id.
 */
package talnolor

internal class MapOverlayModeCallback(val overlayFragment: MapOverlayDialogFragment) :
    ((MapModeSelectModel) -> Unit) {
    override fun invoke(selectedMode: MapModeSelectModel) {
        val viewModel = overlayFragment.mapViewModel
        // first throws NoSuchElementException when no mode matches.
        val selectedMapMode = overlayFragment.mapViewModel.getMapModes().first {
            it.id == selectedMode.id
        }
        viewModel.setMapMode(selectedMapMode)
    }
}
