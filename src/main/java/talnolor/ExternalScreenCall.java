/*
 * Holds an activity, screen name, category and parameters so one external-screen tracking call can
 * be repeated on each sink it is given.
 */
package talnolor;

import android.app.Activity;

import java.util.Map;

import java.util.function.Consumer;

/**
 * Webbug.trackExternalScreen (screens of an embedded library) for one tracker.
 */
public final class ExternalScreenCall implements Consumer<TrackingSink> {
    public final Activity activity;
    public final String screen;
    public final String category;
    public final Map<String, String> params;

    public ExternalScreenCall(Activity activity, String screen, String category, Map<String, String> params) {
        this.activity = activity;
        this.screen = screen;
        this.category = category;
        this.params = params;
    }

    @Override
    public void accept(TrackingSink sink) {
        // The sink's method takes the category before the screen, so the arguments go in that
        // order rather than the constructor's.
        sink.trackExternalEvent(activity, category, screen, params);
    }
}
