/*
 * Cancellation exception that skips stack capture: fillInStackTrace, which Throwable's constructor
 * calls, just installs an empty trace.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    public LightweightCancellationException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
