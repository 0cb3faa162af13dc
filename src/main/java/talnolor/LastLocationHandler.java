/*
 * Receives the last known position and launches a SetStationCoroutine in the view model's scope,
 * carrying that position, the view model and the location captured at construction.
 */
package talnolor;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;

public final class LastLocationHandler implements LocationService.LastLocationCallback {
    public final StationSearchCallbacks viewModel;
    public final Location location;

    public LastLocationHandler(StationSearchCallbacks viewModel, Location location) {
        this.viewModel = viewModel;
        this.location = location;
    }

    @Override
    public final void set(GeoPositioning geoPositioning) {
        StationSearchCallbacks viewModel = this.viewModel;
        CoroutineLauncher.launch(viewModel.scope, null, null, new SetStationCoroutine(geoPositioning, viewModel, this.location, null), 3);
    }
}
