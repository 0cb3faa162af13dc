package talnolor;

import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.request.LocationServiceRequest;

/**
 * Starts one position request of a {@link LocationRequester} on the location service; its listener
 * wakes the waiting requester. The second attempt is given the longer time limit.
 */
public final class PositionRequestRunnable implements Runnable {

    public final LocationRequester requester;
    public final boolean alwaysGetPosition;

    public PositionRequestRunnable(LocationRequester requester, boolean alwaysGetPosition) {
        this.requester = requester;
        this.alwaysGetPosition = alwaysGetPosition;
    }

    @Override
    public void run() {
        LocationService service = requester.locationService;
        LocationServiceRequest request = new LocationServiceRequest(requester.new LocationListener2(service));
        request.setTimeout(alwaysGetPosition ? LocationService.TIME_COARSE : LocationService.TIME_FAST);
        requester.locationRequest = request;
        service.requestLocation(request);
    }
}
