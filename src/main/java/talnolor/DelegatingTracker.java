package talnolor;

import android.app.Activity;

import de.talnolor.tracking.data.TrackingEntry;

/**
 * A tracking service (such as an analytics library) with its mapping; the service is handed in
 * after construction.
 */
public final class DelegatingTracker extends AbstractTracker {
    public TrackingService delegate;

    public DelegatingTracker(TrackingConfig config) {
        super(config);
    }

    @Override
    public void startSession() {
        delegate.startSession();
    }

    @Override
    public void dispatch(TrackingEntry trackingEntry) {
        delegate.trackEvent(trackingEntry);
    }

    @Override
    public void dispatchWithActivity(Activity activity, TrackingEntry trackingEntry) {
        delegate.trackActivity(activity, trackingEntry);
    }

    @Override
    public void sendPending() {
    }

    @Override
    public void stopSession() {
        delegate.endSession();
    }
}
