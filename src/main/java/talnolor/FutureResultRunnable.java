/*
 * Waits on the future, then resumes the continuation with its value or with the failure it
 * produced.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class FutureResultRunnable implements Runnable {
    public final ik0 continuation;
    public final eab future;

    public FutureResultRunnable(ik0 continuation, eab future) {
        this.continuation = continuation;
        this.future = future;
    }

    @Override
    public void run() {
        ik0 continuation = this.continuation;

        try {
            // Blocks the current thread until the future completes.
            Object v = future.get();

            continuation.resumeWith(v);

        } catch (Throwable e) {
            // Unwraps the cause, falling back to the thrown exception itself when getCause() is
            // null.
            Throwable cause = e.getCause();
            if (cause == null) {
                cause = e;
            }

            // Cancellation goes to continuation.n instead of a failure result; the test is on e,
            // not on the unwrapped cause.
            if (e instanceof CancellationException) {
                continuation.n(cause);
            } else {
                continuation.resumeWith(lqa.a(cause));
            }
        }
    }
}
