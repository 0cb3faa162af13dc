package talnolor;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;

/**
 * Takes the last known position into the get-help message, then follows the position.
 */
public final class HelpLocationCallback implements LocationService.LastLocationCallback {
    public final GetHelpViewModel viewModel;

    public HelpLocationCallback(GetHelpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void set(GeoPositioning positioning) {
        viewModel.setPosition(positioning);
        viewModel.startLocationUpdates();
    }
}
