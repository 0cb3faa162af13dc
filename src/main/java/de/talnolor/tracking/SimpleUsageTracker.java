/*
 * Writes each tracking call to the Android log under the tag TRACKING instead of sending it
 * anywhere. Screens and events go through logEntry with a prefix, while session and identity calls
 * log a fixed line.
 */
package de.talnolor.tracking;

import android.util.Log;

import de.talnolor.tracking.data.TrackingEntry;
import de.talnolor.tracking.data.TrackingParam;

import talnolor.StringBuilderUtil;

/**
 * SimpleUsageTracker just prints out a trackingEntry via Log.
 *
 */
class SimpleUsageTracker implements UsageTracker {

    private static final String LOG_TAG = "TRACKING";

    /**
     * Builds one message: the prefix and name on the first line, then a tab-indented "name: value"
     * line per parameter, e.g. "EVENT: search\n\tquery: x\n".
     */
    public static void logEntry(String prefix, TrackingEntry entry) {
        StringBuilder sb = StringBuilderUtil.create(prefix);
        sb.append(entry.getName()).append("\n");

        for (TrackingParam p : entry.getParams()) {
            sb.append("\t").append(p.getName()).append(": ").append(p.getValue()).append("\n");
        }
        Log.i(LOG_TAG, sb.toString());
    }

    @Override public final void trackScreen(TrackingEntry e) {
        logEntry("SCREEN: ", e);
    }

    @Override public final void trackEvent(TrackingEntry e) {
        logEntry("EVENT: ", e);
    }

    @Override public final void startSession(TrackingEntry e) {
        Log.i(LOG_TAG, "SESSION START");
    }

    @Override public final void endSession() {
        Log.i(LOG_TAG, "SESSION END");
    }

    @Override public final void updateIdentity() {
        Log.i(LOG_TAG, "ID UPDATED");
    }
}
