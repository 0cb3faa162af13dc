/*
 * Holds one screen-tracking call as a value that can be applied to any TrackingSink. The activity,
 * screen name and parameter pairs are kept, and Webbug.toParamMap turns the pairs into a map on
 * each accept.
 */
package talnolor;

import android.app.Activity;

import de.talnolor.tracking.Webbug;

import java.util.function.Consumer;

/**
 * Webbug.trackScreen for one tracker.
 */
public final class ScreenTrackCall implements Consumer<TrackingSink> {
    public final Activity activity;
    public final String screen;
    public final Webbug.ParamPair[] params;

    public ScreenTrackCall(Activity activity, String screen, Webbug.ParamPair... params) {
        this.activity = activity;
        this.screen = screen;
        this.params = params;
    }

    @Override
    public void accept(TrackingSink sink) {
        sink.trackScreen(activity, screen, Webbug.toParamMap(params));
    }
}
