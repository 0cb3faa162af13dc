/*
 * Handles a location search result for either end of a connection. It reads the chosen location
 * from the result bundle, pairs it with the location already stored for the other end, and
 * launches the matching view-model callback in the lifecycle scope. Nothing is launched when the
 * search was canceled or either location is missing.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.getLocation

class LocationSelectionListener(
    private val locations: ConnectionRequest2,
    private val viewModel: DialRequestScreen,
) : Function2<String, Bundle, Unit> {

    override fun invoke(resultKey: String, result: Bundle) {
        val selectedLocation = result.getLocation("LocationSearch.ResultLocation")
        var oppositeLocation: Location? = null
        // Only the start key is tested here. Any other key fetches the start-side value, but the
        // later branch acts only on the exact target key.
        val isStartLocation = resultKey == "connectionStartLocationSelection"

        if (isStartLocation) {
            oppositeLocation = locations.targetLocation
        } else {
            oppositeLocation = locations.startLocation
        }

        val isSearchCanceled = result.getBoolean("LocationSearch.Canceled")
        if (!isSearchCanceled && selectedLocation != null && oppositeLocation != null) {
            if (isStartLocation) {
                viewModel.lifecycleScope.launchTask {
                    viewModel.onStartLocationSelected(
                        selectedLocation,
                        oppositeLocation
                    )
                }
            } else if (resultKey == "connectionTargetLocationSelection") {
                viewModel.lifecycleScope.launchTask {
                    // Both callbacks take start before target, so the stored start location comes
                    // first here and the selection second.
                    viewModel.onTargetLocationSelected(
                        oppositeLocation,
                        selectedLocation
                    )
                }
            }
        }
    }
}
