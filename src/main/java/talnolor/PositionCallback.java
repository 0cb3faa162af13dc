package talnolor;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.ui.history.view.LocationHistoryItemView;

/**
 * Hands the device's last position to a history row's location, which measures its distance and
 * direction from it.
 */
public final class PositionCallback implements LocationService.LastLocationCallback {
    public final LocationHistoryItemView view;
    public final LocationDisplayBase model;

    public PositionCallback(LocationHistoryItemView view, LocationDisplayBase model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void set(GeoPositioning positions) {
        model.setCurrentSelection(positions != null ? positions.getPoint() : null);
    }
}
