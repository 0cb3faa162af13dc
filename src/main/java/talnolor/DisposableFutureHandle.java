/*
 * Wraps a ScheduledFuture as a dx2 handle whose dispose cancels the future without interrupting a
 * task already running.
 */
package talnolor;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements dx2 {

    public final ScheduledFuture b;

    public DisposableFutureHandle(ScheduledFuture b) {
        this.b = b;
    }

    @Override
    public void dispose() {
        b.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + b + "]";
    }
}
