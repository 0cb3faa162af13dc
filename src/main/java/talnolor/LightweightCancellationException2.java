/*
 * CancellationException whose fillInStackTrace stores an empty stack and returns itself, so
 * creating one never captures the current frames.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException2 extends CancellationException {
    public LightweightCancellationException2(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
