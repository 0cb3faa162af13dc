package de.talnolor.tracking;

import de.talnolor.tracking.data.TrackingEntry;

/**
 * A tracker that Webbug hands the mapped tracking entries to.
 */
public interface UsageTracker {
    void updateIdentity();

    void startSession(TrackingEntry entry);

    void endSession();

    void trackScreen(TrackingEntry entry);

    void trackEvent(TrackingEntry entry);
}
