package de.talnolor.tracking;

import de.talnolor.tracking.data.TrackingEntry;

/**
 * The tracker of the "external" configuration: the entries meant for a host app that embeds this
 * one. The app runs on its own, so they end here; a host app's tracker is kept in tracker.
 */
public final class ExternalUsageTracker implements UsageTracker {
    private static final ExternalUsageTracker INSTANCE = new ExternalUsageTracker();

    /** The host app's tracker, once the main activity got one in its intent. */
    public ExternalTracker tracker;

    public static ExternalUsageTracker getInstance() {
        return INSTANCE;
    }

    @Override public void updateIdentity() {
    }

    @Override public void startSession(TrackingEntry entry) {
    }

    @Override public void endSession() {
    }

    @Override public void trackScreen(TrackingEntry entry) {
    }

    @Override public void trackEvent(TrackingEntry entry) {
    }
}
