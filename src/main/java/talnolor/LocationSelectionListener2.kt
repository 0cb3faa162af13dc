package talnolor

import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.ViewUtils

internal class LocationSelectionListener2(
    val owner: LocationPickerOwner
) : LocationPicker.OnLocationSelectedListener {
    /**
     * Index -1 means a main selection; other indices address preferred station slots.
     */
    override fun onLocationSelected(index: Int, location: Location?) {
        if (location != null) {
            if (index == -1) {
                owner.viewModel.selectLocation(location)
                // The current position pseudo-location starts a resolver, and the resolver is kept
                // on the owner.
                if (location.type == LocationType.CURRENT_POS) {
                    ViewUtils.findActivity(owner.context)?.let { activity ->
                        CurrentPositionResolver(
                            activity,
                            owner.permissionRequester,
                            null,
                            PositionResolvedCallback(owner),
                            0
                        ).also { owner.positionResolver = it }.startOnNewThread()
                    }
                }
            } else {
                val viewModel = owner.viewModel
                // Indices at or above maxPreferredStations are ignored.
                if (index < viewModel.maxPreferredStations) {
                    viewModel.candidate.apply {
                        val current = value ?: return@apply
                        // Nothing changes when there is no candidate or no preferred station list.
                        val stations = current.preferredStations?.toMutableList() ?: return@apply
                        // An index inside the list replaces an entry, otherwise the location is
                        // appended; for example, index 3 on a 2-item list appends as the third
                        // entry.
                        if (index < stations.size) {
                            stations[index] = location
                        } else {
                            stations.add(location)
                        }
                        // A new copy is assigned so observers see the change.
                        value = value?.copy(preferredStations = stations)
                    }
                }
            }
        }

        // Called even for a null location, so the picker is always closed.
        owner.onSelectionDone?.invoke()
    }
}
