/*
 * Deferred screen-view log. It removes screen_name and screen_class from the supplied bundle,
 * which is the caller's own object, and turns the rest into a screen_view event bundle through the
 * tracker's event helper. It then records the from-to transition with the stored timestamp.
 */
package talnolor;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable {
    public final Bundle bundle;
    public final ScreenInfo from;
    public final ScreenTracker tracker;
    public final ScreenInfo to;
    public final long timestamp;

    public ScreenViewTask(ScreenTracker tracker, Bundle bundle, ScreenInfo from, ScreenInfo to, long j) {
        this.bundle = bundle;
        this.from = from;
        this.to = to;
        this.timestamp = j;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        Bundle bundle = this.bundle;
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        ScreenTracker tracker = this.tracker;
        Bundle s = tracker.eventHelper().toEventBundle("screen_view", bundle, null, false);
        tracker.logScreenView(this.from, this.to, this.timestamp, true, s);
    }
}
