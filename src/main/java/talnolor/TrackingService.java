/*
 * Declares starting and ending a tracking session and recording activity views and events.
 */
package talnolor;

import android.app.Activity;

import de.talnolor.tracking.data.TrackingEntry;

public interface TrackingService {
    void startSession();

    void endSession();

    void trackActivity(Activity activity, TrackingEntry entry);

    void trackEvent(TrackingEntry entry);
}
