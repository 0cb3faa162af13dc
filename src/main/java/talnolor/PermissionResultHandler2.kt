/*
 * Callback that takes a location and a flag. When the flag is set, it posts a snackbar to the map
 * fragment's view model that points to the app settings. Otherwise it selects the location on a
 * map view model built for the fragment's activity.
 */
package talnolor

import de.talnolor.android.R

class PermissionResultHandler2(val fragment: MapFragment) : (Location, Boolean) -> Unit {
    override fun invoke(location: Location, showPermissionHint: Boolean) {
        if (showPermissionHint) {
            fragment.viewModel.mapModeInfo.postValue(
                SnackbarData(
                    fragment.getString(R.string.haf_permission_location_snackbar),
                    fragment.getString(R.string.haf_settings_missing_permission_camera),
                    OpenAppSettingsAction(fragment)
                )
            )
        } else {
            val mapViewModel =
                    MapViewModelLoader.createMapViewModelWithStack(
                        fragment.requireActivity(),
                        NavigationHelper.provideTalnolorViewNavigation(fragment),
                        "mobilitymap",
                        12
                    )
            // When the loader returns null, nothing is selected.
            mapViewModel?.select(location, true)
        }
    }

}
