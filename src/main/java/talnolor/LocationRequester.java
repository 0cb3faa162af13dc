package talnolor;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.PositioningListener;
import de.talnolor.positioning.request.LocationServiceRequest;
import de.talnolor.widget.services.NearbyDeparturesWidgetService;

/**
 * This class is used to find the current location of the user.
 * It does so by a call to {@link #requestPosition(boolean)}.
 */
public final class LocationRequester {

    /**
     * The object used for synchronization.
     */
    public final Object lock = new Object();

    /**
     * Location service provided.
     */
    public final LocationService locationService;

    /**
     * Request used by the listener when it retries.
     */
    public LocationServiceRequest locationRequest;

    /**
     * The widgets' stored state passed in on construction.
     */
    public final WidgetStateStore callback;

    /**
     * Set by the listener on timeout and reset by requestPosition before it retries.
     */
    public boolean timedOut = false;

    /**
     * The resulting location of the gather attempt.
     */
    public LocationPositioning lastPosition;

    /**
     * Starts as NONE.
     */
    public RequestError.ErrorCode locationMode = RequestError.ErrorCode.NONE;

    public LocationRequester(NearbyDeparturesWidgetService widgetService, LocationService locationService, WidgetStateStore callback) {
        this.locationService = locationService;
        this.callback = callback;
    }

    /**
     * Requests the current position and blocks until the listener reports back.
     * A timeout or an inaccurate position leads to one more attempt.
     *
     * @param alwaysGetPosition Whether this is already the second attempt.
     * @return One of {@link RequestResult}
     */
    public final RequestResult requestPosition(boolean alwaysGetPosition) {
        // The request starts while the lock is held, so the listener's notify, which takes the
        // lock, comes only once this wait has started.
        try {
            synchronized (lock) {
                new Thread(new PositionRequestRunnable(this, alwaysGetPosition)).start();
                lock.wait();      // block until the listener reports back
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return RequestResult.ERROR;
        } catch (Exception e) {
        }
        // With at most one retry, requestPosition runs at most twice per outside call.
        if (timedOut) {
            timedOut = false;
            if (alwaysGetPosition) {
                // second try didn't work, give up
                return RequestResult.ERROR;
            }
            // first try, try it again
            return requestPosition(true);
        }
        // Accepted when a BINARY accuracy is nonzero, or a METERS accuracy is 1000 or less; for
        // example 1000 passes and 1001 does not.
        if (lastPosition != null &&
                ((lastPosition.getAccuracyType() == GeoPositioning.AccuracyType.BINARY && lastPosition.getAccuracy() != 0) ||
                        (lastPosition.getAccuracyType() == GeoPositioning.AccuracyType.METERS && lastPosition.getAccuracy() <= 1000))) {
            return RequestResult.POSITION_FOUND;
        }

        // Also covers a null position, such as when onError woke the waiter.
        if (alwaysGetPosition) {
            return RequestResult.POSITION_INACCURATE;
        } else {
            return requestPosition(true);
        }
    }

    public final class LocationListener2 implements PositioningListener {

        public final LocationService service;

        /**
         * Allows only one retry after ERR_NO_SERVICE.
         */
        public boolean retried;

        public LocationListener2(LocationService service) {
            this.service = service;
        }

        public final void notifyWaiter() {
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public final void onTimeout() {
            timedOut = true;
            // wake up the waiting thread
            notifyWaiter();
        }

        @Override
        public final void onLocationFound(GeoPositioning loc) {
            lastPosition = (LocationPositioning) loc;
            // wake up the waiting thread
            notifyWaiter();
        }

        /**
         * Synchronized on the listener so wait(500) can be called, which pauses about half a
         * second before the retry.
         */
        @Override
        public final synchronized void onError(PositioningListener.ErrorType errorType) {
            if (errorType == PositioningListener.ErrorType.ERR_NO_SERVICE && !retried) {
                // wait briefly, then retry once
                retried = true;
                try {
                    wait(500);
                } catch (Exception e) {
                }
                // The waiter is not notified here; the retried request must report back itself.
                service.requestLocation(locationRequest);
            } else {
                // stop on error
                notifyWaiter();
            }
        }
    }

    /**
     * mode is a field shared by each enum constant, so setting it affects every caller that uses
     * that constant.
     */
    public enum RequestResult {
        POSITION_FOUND,
        POSITION_INACCURATE,
        RESULT_OK,
        NO_DATA,
        INET_ERROR,
        ERROR;

        public RequestError.ErrorCode mode = RequestError.ErrorCode.NONE;

    }
}
