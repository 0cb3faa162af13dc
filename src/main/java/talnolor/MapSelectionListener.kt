/*
 * Handles a location result for the map planner: it updates the current position unless
 * sectionData is true, passes the result on, clears the selection, then either dismisses the
 * flyout on an automatic-start search or updates the trip search button.
 */
package talnolor

import de.talnolor.app.MainConfig

class MapSelectionListener(val owner: MapPlannerFragment) : ResponseCallback {
    override fun onResult(i: Int, loc: Location?) {
        with(owner) {
            if (mapViewModel.sectionData.value != true) {
                requestActions.updateCurrentPosition()
            }
            requestActions.onLocationResult(i, loc)
            mapViewModel.select(null)

            if (requestActions.searchTrigger == MainConfig.SearchTrigger.AUTOMATIC_START) {
                mapViewModel.dismissFlyout()
            } else {
                updateTripSearchButton()
            }
        }
    }

}
