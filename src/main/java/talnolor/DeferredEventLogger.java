/*
 * Deferred task that builds an event from a stored name and Bundle and hands it to the holder's
 * controller under a session id. It is a Runnable, so whoever posts it decides which thread or
 * executor runs it.
 */
package talnolor;

import android.os.Bundle;

public final class DeferredEventLogger implements Runnable {
    public final String sessionId;
    public final String eventName;
    public final Bundle params;
    public final UpdateControllerHolder owner;

    public DeferredEventLogger(UpdateControllerHolder holder, String str, String str2, Bundle bundle) {
        this.sessionId = str;
        this.eventName = str2;
        this.params = bundle;
        this.owner = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UpdateControllerHolder holder = this.owner;
        EventFactory eventFactory = holder.controller.getEventFactory();
        UpdateController updateController = holder.controller;
        // The clock is fetched but its result is discarded. The timestamp comes from
        // System.currentTimeMillis on the next line.
        updateController.getClock();
        long currentTimeMillis = System.currentTimeMillis();
        // The origin is fixed to "auto" and the last flag to false for every event logged this
        // way.
        Timestamp timestamp = eventFactory.createEvent(this.eventName, this.params, "auto", currentTimeMillis, false);
        // Fails with an exception before handing off if createEvent gave back null.
        Preconditions.checkNotNull(timestamp);
        updateController.handleEvent(timestamp, this.sessionId);
    }
}
