/*
 * A job that is never cancelled and never completes. isActive is always true and cancel does
 * nothing. Completion handlers are never run here and get a handle whose disposal does nothing,
 * and the job reports no children. join and getCancellationException throw because the job never
 * finishes, and start returns false. The single shared instance is keyed by Job2.Key so it can sit
 * in a coroutine context.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends AbstractContextElement implements Job2 {
    public static final NonCancellableJob instance = new NonCancellableJob(Job2.Key.INSTANCE);

    public NonCancellableJob(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    @DeprecatedApi
    public final void cancel(CancellationException cancellationException) {
    }

    @Override
    @DeprecatedApi
    public final Object join(ContinuationImpl continuation) {
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    @DeprecatedApi
    public final DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    @DeprecatedApi
    public final DisposableHandle invokeOnCompletion(Function1 handler, boolean onCancelling, boolean invokeImmediately) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final IterableSource<Job2> getChildren() {
        return EmptyIterableSource.INSTANCE;
    }

    @Override
    @DeprecatedApi
    public final boolean start() {
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    @Override
    @DeprecatedApi
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    @Override
    @DeprecatedApi
    public final CoroutineHandle attachChild(AwaitProcessor child) {
        // attachChild links nothing and returns the same no-op handle.
        return NonDisposableHandle.INSTANCE;
    }
}
