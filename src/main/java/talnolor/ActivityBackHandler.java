/*
 * Runs as an analytics task that reports the stored activity as resumed to the client's event
 * sink, passing the timestamp along with it.
 */
package talnolor;

import android.app.Activity;

public final class ActivityBackHandler extends AnalyticsClient.Task {
    public final Activity activity;
    public final AnalyticsClient.ActivityCallbacks callbacks;

    public ActivityBackHandler(AnalyticsClient.ActivityCallbacks backCallbackHolder, Activity activity) {
        // Binds the inner Task to the client that owns the callbacks.
        backCallbackHolder.this$0.super(true);
        this.activity = activity;
        this.callbacks = backCallbackHolder;
    }

    @Override
    public final void execute() {
        ActivityEventSink sink = this.callbacks.this$0.service;
        Preconditions.checkNotNull(sink);
        Activity activity = this.activity;
        sink.onActivityResumed(new ObjectWrapper<>(activity), timestamp);
    }
}
