/*
 * Forwards a task result to a completion listener by running a CompletionDispatcher on the given
 * executor. A cancel clears the listener under the shared lock, so later results are dropped.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class ExecutorCallbackWrapper implements TaskCallbacks {
    public final Executor executor;
    public final Object lock = new Object();
    public CompletionListener listener;

    public ExecutorCallbackWrapper(Executor executor, CompletionListener completionListener) {
        this.executor = executor;
        this.listener = completionListener;
    }

    @Override
    public final void onCancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onResult(ResultSource resultSource) {
        synchronized (this.lock) {
            // Once the listener is cleared, results return here and the executor is never called.
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompletionDispatcher(this, resultSource));
    }
}
