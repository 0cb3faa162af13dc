/*
 * Applies a location chosen in a dialog to the helper's view model. Index -1 sets the main
 * location; when that location is the current position, a position resolver is started on a new
 * thread and stored on the owner. Other indexes fill preferred station slots below the view
 * model's maximum. Null locations are ignored.
 */
package talnolor

import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.findActivity

internal class LocationSelectionListener2(
    val owner: FavoriteLocationDialogHelper
) : DialogLauncher.DialogListener {
    override fun onLocationSelected(index: Int, location: Location?) {
        if (location != null) {
            if (index == -1) {
                owner.viewModel.setLocation(location)
                if (location.type == LocationType.CURRENT_POS) {
                    // Without a reachable activity, no resolver is started, although the location
                    // is already set.
                    owner.context.findActivity()?.let { activity ->
                        CurrentPositionResolver(
                            activity,
                            owner.activityResultLauncher,
                            null,
                            PositionResolvedCallback(owner),
                            0
                        ).also { owner.currentPositionResolver = it }.startOnNewThread()
                    }
                }
            } else {
                val viewModel = owner.viewModel
                // Indexes at or above `maxPreferredStations` are dropped.
                if (index < viewModel.maxPreferredStations) {
                    viewModel.candidateData.apply {
                        val current = value ?: return@apply
                        // Nothing changes when there is no candidate.
                        val stations = current.preferredStations.toMutableList()
                        // An index inside the list replaces that entry, and any larger index
                        // appends. For example, with 2 stations, index 1 replaces the second and
                        // index 4 is added as the third.
                        if (index < stations.size) {
                            stations[index] = location
                        } else {
                            stations.add(location)
                        }
                        // A new list is set so observers see the change.
                        viewModel.setPreferredStations(stations)
                    }
                }
            }
        }
    }
}
