/*
 * Forwards each screen and event call of the library's tracker to the app's TrackingHandler with
 * the same arguments, adding and dropping nothing.
 */
package haf;

import android.app.Activity;

import de.rendavia.mticket.TickeosLibraryExternalTracker;
import talnolor.TrackingHandler;

import java.util.Map;

/**
 * Hands the tracking of the library to the app's TrackingHandler.
 */
public class TrackerAdapter implements TickeosLibraryExternalTracker {

    private final TrackingHandler handler;

    public TrackerAdapter(TrackingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void trackScreen(Activity activity, String screen, String category, Map<String, String> params) {
        // The params map goes through as the same object; this adapter neither copies nor checks
        // it.
        handler.trackScreen(activity, screen, category, params);
    }

    @Override
    public void trackEvent(String category, String action, Map<String, String> params) {
        handler.trackEvent(category, action, params);
    }
}
