/*
 * Sends failed, non-canceled results to the executor as a FailureDispatch until onCancel clears
 * the listener. The lock guards only the listener field.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class ThrottledNotifier implements TaskCallbacks {
    public final Object lock = new Object();
    public final Executor executor;
    public ExceptionCallback listener;

    public ThrottledNotifier(final Executor executor, final ExceptionCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onResult(final ResultSource result) {
        if (!result.isSuccessful() && !result.isCanceled()) {
            synchronized (this.lock) {
                // Once onCancel has set the listener to null, later failures are dropped here
                // without any dispatch.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureDispatch(this, result));
        }
    }

    @Override
    public final void onCancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
