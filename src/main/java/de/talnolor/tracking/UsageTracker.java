package de.talnolor.tracking;

import de.talnolor.tracking.data.TrackingEntry;

/**
 * A tracker that takes the entries its mapping made of the app's screens and events.
 */
public interface UsageTracker {
    void updateIdentity();

    void startSession(TrackingEntry entry);

    void endSession();

    void trackScreen(TrackingEntry entry);

    void trackEvent(TrackingEntry entry);
}
