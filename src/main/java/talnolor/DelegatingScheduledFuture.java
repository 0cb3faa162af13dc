/*
 * ScheduledFuture that wraps a future built by a factory. Delay queries and ordering go straight
 * to that delegate, and once this future is done, the delegate is cancelled.
 */
package talnolor;

import android.annotation.SuppressLint;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint({"RestrictedApi"})
public final class DelegatingScheduledFuture<V> extends BaseFuture<V> implements ScheduledFuture<V> {
    public final ScheduledFuture<?> delegate;

    // Receives the Completer for the wrapper and returns the scheduled future that every delay and
    // ordering call is then forwarded to.
    public interface Factory<T> {
        ScheduledFuture create(Completer completer);
    }

    public DelegatingScheduledFuture(Factory<V> factory) {
        // The factory runs once, in the constructor, and the future it returns stays the delegate
        // for the wrapper's whole life.
        this.delegate = factory.create(new Completer() {});
    }

    @Override
    public final int compareTo(Delayed delayed) {
        return this.delegate.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }

    @Override
    public final void afterDone() {
        // forward the cancellation, interrupting only if this future was cancelled with interruption
        Object state = this.state;
        this.delegate.cancel(state instanceof BaseFuture.Cancellation && ((BaseFuture.Cancellation) state).interrupted);
    }
}
