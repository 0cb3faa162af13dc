/*
 * A cancellation exception whose message states the timeout in milliseconds and which never
 * captures a stack trace.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException extends CancellationException {
    public TimeoutCancellationException(long j) {
        super("Timed out waiting for " + j + " ms");
    }

    /**
     * Installs StackTraces.EMPTY and returns this, so the stack is not walked each time one is
     * created.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(StackTraces.EMPTY);
        return this;
    }
}
