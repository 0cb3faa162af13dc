/*
 * Runnable that routes a push subscription to the matching task and posts it on the manager's
 * handler. Connection and journey subscriptions share one task type, and interval subscriptions
 * use another.
 */
package talnolor;

import android.os.Handler;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushAbo;

public final class PushAboDispatcher implements Runnable {
    public final PushAboManager dispatcher;
    public final PushAbo pushAbo;

    public PushAboDispatcher(PushAboManager dispatcher, PushAbo pushAbo) {
        this.dispatcher = dispatcher;
        this.pushAbo = pushAbo;
    }

    @Override
    public final void run() {
        PushAboManager dispatcher = this.dispatcher;
        PushAbo pushAbo = this.pushAbo;
        Handler handler = dispatcher.handler;
        if (pushAbo instanceof ConnectionPushAbo || pushAbo instanceof JourneyPushAbo) {
            handler.post(new ConnectionAboTask(dispatcher, pushAbo));
        } else if (pushAbo instanceof IntervalPushAbo) {
            handler.post(new IntervalAboTask(dispatcher, pushAbo));
        }
    }
}
