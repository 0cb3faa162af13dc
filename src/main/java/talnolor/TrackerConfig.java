/*
 * Adapts a usage tracker to the abstract tracker's lifecycle: sessions start and end on the
 * tracker, entries without an activity go out as events, and entries with one go out as screens,
 * while the mapping is handed to the base class.
 */
package talnolor;

import android.app.Activity;

import de.talnolor.tracking.UsageTracker;
import de.talnolor.tracking.data.TrackingEntry;

/**
 * A usage tracker with its mapping: screens go to its trackScreen, events to its trackEvent.
 */
public final class TrackerConfig extends AbstractTracker {
    public final UsageTracker tracker;

    public TrackerConfig(UsageTracker tracker, TrackingConfig config) {
        super(config);
        this.tracker = tracker;
    }

    @Override
    public void startSession() {
        tracker.startSession(null);
    }

    @Override
    public void dispatch(TrackingEntry trackingEntry) {
        tracker.trackEvent(trackingEntry);
    }

    @Override
    public void dispatchWithActivity(Activity activity, TrackingEntry trackingEntry) {
        tracker.trackScreen(trackingEntry);
    }

    /**
     * Left empty because nothing is queued here; each entry reaches the tracker as soon as it is
     * dispatched.
     */
    @Override
    public void sendPending() {
    }

    @Override
    public void stopSession() {
        tracker.endSession();
    }
}
