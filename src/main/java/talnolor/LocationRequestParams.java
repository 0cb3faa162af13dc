package talnolor;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.request.LocationServiceRequest;

/**
 * The location request that only refreshes the device's last known position: its answer goes to
 * the location service, which keeps it as the last position.
 */
public final class LocationRequestParams {
    private LocationRequestParams() {
    }

    public static LocationServiceRequest createDefault() {
        return new LocationServiceRequest(new LocationCallback() {
            @Override
            public void onLocationFound(GeoPositioning positioning) {
            }

            @Override
            public void onError(ErrorType type) {
            }

            @Override
            public void onTimeout() {
            }
        });
    }
}
