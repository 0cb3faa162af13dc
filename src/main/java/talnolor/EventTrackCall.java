/*
 * Holds one tracked event, its key and parameters, so the same call can be made on each tracking
 * sink it is given.
 */
package talnolor;


import de.talnolor.tracking.Webbug;

import java.util.function.Consumer;

/**
 * Webbug.trackEvent(event, params) for one tracker: the event by its key.
 */
public final class EventTrackCall implements Consumer<TrackingSink> {
    public final String event;
    public final Webbug.ParamPair[] params;

    public EventTrackCall(String event, Webbug.ParamPair... params) {
        this.event = event;
        this.params = params;
    }

    @Override
    public void accept(TrackingSink sink) {
        // The parameter map is built again from the array on every accept.
        sink.trackEventByKey(event, Webbug.toParamMap(params));
    }
}
