package talnolor

import de.talnolor.utils.AppUtils

/**
 * The current position found for the favourite's location becomes its location.
 */
internal class PositionResolvedCallback(private val owner: FavoriteLocationDialogHelper) : CancelableTask2 {
    override fun onResult(requestCode: Int, location: Location?) {
        if (location != null) {
            AppUtils.runOnUiThread { owner.viewModel.setLocation(location) }
        }
    }
}
