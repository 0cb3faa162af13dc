package talnolor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * An iterator whose next element is awaited by a suspending call before it is taken with [next].
 */
public interface SuspendingIterator<E> {

    /**
     * Suspends until an element is ready. next may only be called after this.
     */
    public abstract Object awaitItem(ContinuationImpl continuation);

    public abstract E next();
}
