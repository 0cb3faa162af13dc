/*
 * A future completed by hand with a value, an exception or another future. Every path races
 * through one compare-and-set on the shared value slot, so only the first completion takes effect
 * and later attempts return false.
 */
package talnolor;

import java.util.Objects;

/**
 * @param <V> the result type returned by this Future
 */
public final class CompletableValueFuture<V> extends BaseFuture<V> {

    public final boolean complete(V value) {
        // A null result is stored as a sentinel so that null in the slot keeps meaning "not yet
        // completed".
        Object valueToSet = value == null ? BaseFuture.NULL_VALUE : value;
        if (BaseFuture.ATOMIC.compareAndSetValue(this, null, valueToSet)) {
            BaseFuture.completeFuture(this);
            return true;
        }
        return false;
    }

    public final boolean completeExceptionally(Throwable exception) {
        if (BaseFuture.ATOMIC.compareAndSetValue(this, null, new BaseFuture.Failure(exception))) {
            BaseFuture.completeFuture(this);
            return true;
        }
        return false;
    }

    /**
     * Links this future to another: takes its result at once if it is done, otherwise parks a
     * pending marker and listens. Returns false if already set, and passes a cancellation of this
     * future on to the other.
     */
    public final boolean setFuture(ObservableFuture<? extends V> future) {
        Objects.requireNonNull(future);
        Object localValue = super.value;
        if (localValue == null) {
            if (future.isDone()) {
                Object obj = BaseFuture.resolveValue(future);
                if (!BaseFuture.ATOMIC.compareAndSetValue(this, null, obj)) {
                    return false;
                } else {
                    BaseFuture.completeFuture(this);
                    return true;
                }
            }
            // While the marker sits in the slot, complete calls fail; the listener copies the
            // other future's result when it finishes.
            BaseFuture.PendingFuture pending = new BaseFuture.PendingFuture<>(this, future);
            if (BaseFuture.ATOMIC.compareAndSetValue(this, null, pending)) {
                try {
                    future.addListener(pending, SameThreadExecutor.INSTANCE);
                } catch (Throwable e) {
                    BaseFuture.Failure failure;
                    try {
                        failure = new BaseFuture.Failure(e);
                    } catch (Throwable e1) {
                        // If building the failure itself throws, the shared fallback failure is
                        // stored.
                        failure = BaseFuture.Failure.FALLBACK;
                    }
                    // Replaces only the pending marker and has no effect if the slot already holds
                    // something else.
                    BaseFuture.ATOMIC.compareAndSetValue(this, pending, failure);
                }
                // Returns true even when adding the listener failed, because this future was still
                // claimed.
                return true;
            }
            // The race was lost, so the slot is read again to see what won, for example a
            // cancellation.
            localValue = super.value;
        }
        if (localValue instanceof BaseFuture.Cancelled) {
            future.cancel(((BaseFuture.Cancelled)localValue).interrupted);
        }
        return false;
    }
}
