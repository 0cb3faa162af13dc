/*
 * Holds the category, action and parameters of one external event so the same tracking call can be
 * made on each sink.
 */
package talnolor;

import java.util.Map;

import java.util.function.Consumer;

/**
 * Webbug.trackExternalEvent (events of an embedded library) for one tracker.
 */
public final class ExternalEventCall implements Consumer<TrackingSink> {
    public final String category;
    public final String action;
    public final Map<String, String> params;

    public ExternalEventCall(String category, String action, Map<String, String> params) {
        this.category = category;
        this.action = action;
        this.params = params;
    }

    @Override
    public void accept(TrackingSink sink) {
        // The three values are passed on unchanged, in the order category, action, parameters.
        sink.trackEvent(category, action, params);
    }
}
